/*
 * Gson reads one month object of a year node into these public fields, one @SerializedName per
 * key. A missing key leaves its int at 0 and its string null, and the getters return the fields
 * unchanged.
 */
package com.drarobex.bdpublicholiday.domain.entities.currentyeardata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Getters are named after the database keys.
 */
public class Month {

    @SerializedName("id")
    @Expose
    public int id;
    /**
     * days comes straight from the data rather than from a calendar, so a month with an absent
     * days key reports a length of 0.
     */
    @SerializedName("days")
    @Expose
    public int days;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("name_bng")
    @Expose
    public String name_bng;
    @SerializedName("short_name")
    @Expose
    public String short_name;
    @SerializedName("short_name_bng")
    @Expose
    public String short_name_bng;

    public int getId() {
        return id;
    }

    public int getDays() {
        return days;
    }

    public String getName() {
        return name;
    }

    public String getName_bng() {
        return name_bng;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getShort_name_bng() {
        return short_name_bng;
    }

}
