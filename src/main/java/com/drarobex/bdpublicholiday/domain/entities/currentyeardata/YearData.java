package com.drarobex.bdpublicholiday.domain.entities.currentyeardata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One year node of the database: its months and its holidays. Either list is null when its key
 * is absent.
 */
public class YearData {

    @SerializedName("month")
    @Expose
    public List<Month> month;
    @SerializedName("holiday")
    @Expose
    public List<Holiday> holiday;

    public List<Month> getMonth() {
        return month;
    }

    public List<Holiday> getHoliday() {
        return holiday;
    }

}
