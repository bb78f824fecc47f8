package com.drarobex.bdpublicholiday.event;

/**
 * Carries the adapter position of the tapped year row.
 */
public class OnYearItemClick {

    int position;

    public OnYearItemClick(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
