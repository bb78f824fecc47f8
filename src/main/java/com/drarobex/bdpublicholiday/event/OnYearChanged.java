/*
 * Event carrying a year name string set in the constructor; the field is public as well as exposed
 * by a getter.
 */
package com.drarobex.bdpublicholiday.event;

public class OnYearChanged {
    public String yearName;

    public String getYearName() {
        return yearName;
    }

    public OnYearChanged(String yearName) {
        this.yearName = yearName;
    }
}
