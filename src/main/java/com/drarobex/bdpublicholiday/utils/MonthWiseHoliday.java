/*
 * Holds one month's id, length and names together with the holidays shown on its page, set field
 * by field through setters. Only the short names and the holiday list have getters. The public
 * empty constructor is what Parceler uses to rebuild the object when the page reads it back.
 */
package com.drarobex.bdpublicholiday.utils;

import com.drarobex.bdpublicholiday.api.responselayer.database.Holiday;

import org.parceler.Parcel;

import java.util.ArrayList;

/**
 * One month with the holidays of the chosen type in it. Wrapped with Parceler for each month
 * page, so the fields stay non-private.
 */
@Parcel
public class MonthWiseHoliday {

    int id;
    int days;
    String name;
    String nameBng;
    String shortName;
    String shortNameBng;
    ArrayList<Holiday> holidayList;

    public MonthWiseHoliday() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameBng(String nameBng) {
        this.nameBng = nameBng;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getShortNameBng() {
        return shortNameBng;
    }

    public void setShortNameBng(String shortNameBng) {
        this.shortNameBng = shortNameBng;
    }

    public ArrayList<Holiday> getHolidayList() {
        return holidayList;
    }

    public void setHolidayList(ArrayList<Holiday> holidayList) {
        this.holidayList = holidayList;
    }
}
