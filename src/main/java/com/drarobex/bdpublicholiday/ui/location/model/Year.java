package com.drarobex.bdpublicholiday.ui.location.model;

import org.parceler.Parcel;

/**
 * A year the user can choose. Stored as Gson JSON by HolidaySettings and handed to the year
 * dialog through Parceler, so the fields stay non-private.
 */
@Parcel
public class Year {

    int year;
    String key;
    boolean isActive;
    String yearDisclaimer;

    public Year() {
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getYearDisclaimer() {
        return yearDisclaimer;
    }

    public void setYearDisclaimer(String yearDisclaimer) {
        this.yearDisclaimer = yearDisclaimer;
    }
}
