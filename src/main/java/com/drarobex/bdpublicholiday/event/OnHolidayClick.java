/*
 * Event holding a month index and a position, both set once by the constructor, which takes the
 * month index first and the position second.
 */
package com.drarobex.bdpublicholiday.event;

public class OnHolidayClick {

    int position,monthIndex;

    public OnHolidayClick(int monthIndex, int position) {
        this.position = position;
        this.monthIndex = monthIndex;
    }

    public int getPosition() {
        return position;
    }

    public int getMonthIndex() {
        return monthIndex;
    }
}
