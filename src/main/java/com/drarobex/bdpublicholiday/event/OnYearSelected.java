/*
 * Event carrying a selected Year model, either passed to the constructor or set later through the
 * setter after using the empty constructor.
 */
package com.drarobex.bdpublicholiday.event;

import com.drarobex.bdpublicholiday.ui.location.model.Year;

public class OnYearSelected {
   private Year selectedYear;

    public Year getSelectedYear() {
        return selectedYear;
    }

    public void setSelectedYear(Year selectedYear) {
        this.selectedYear = selectedYear;
    }

    public OnYearSelected() {
    }

    public OnYearSelected(Year selectedYear) {
        this.selectedYear = selectedYear;
    }
}
