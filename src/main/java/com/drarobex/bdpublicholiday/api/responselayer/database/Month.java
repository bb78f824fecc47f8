/*
 * Read-only month record: there are no setters or constructors with arguments, so the private
 * fields can only be filled by reflection and otherwise stay 0 or null.
 */
package com.drarobex.bdpublicholiday.api.responselayer.database;

public class Month {

    private int id;
    /**
     * days is the month's length as the data gives it.
     */
    private int days;
    private String name;
    private String nameBng;
    private String shortName;
    private String shortNameBng;

    public int getId() {
        return id;
    }

    public int getDays() {
        return days;
    }

    public String getName() {
        return name;
    }

    public String getNameBng() {
        return nameBng;
    }

    public String getShortName() {
        return shortName;
    }

    public String getShortNameBng() {
        return shortNameBng;
    }
}
