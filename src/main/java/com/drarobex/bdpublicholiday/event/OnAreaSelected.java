/*
 * Event object carrying a selected Area; the empty constructor lets it be created first and have
 * the area set later through the setter.
 */
package com.drarobex.bdpublicholiday.event;

import com.drarobex.bdpublicholiday.ui.ramjan_home.Area;

public class OnAreaSelected {
    private Area selectedArea;

    public Area getSelectedArea() {
        return selectedArea;
    }

    public void setSelectedArea(Area selectedArea) {
        this.selectedArea = selectedArea;
    }

    public OnAreaSelected() {
    }

    public OnAreaSelected(Area selectedArea) {
        this.selectedArea = selectedArea;
    }
}
