package com.drarobex.bdpublicholiday.event;

/**
 * Carries the adapter position of the tapped area row.
 */
public class OnLocationItemClick {

    int position;

    public OnLocationItemClick(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
