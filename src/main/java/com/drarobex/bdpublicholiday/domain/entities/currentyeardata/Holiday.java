/*
 * Gson fills these public fields from one holiday object of a year node, with each @SerializedName
 * mapping a snake_case key onto the field of the same name. A key missing from the data leaves its
 * int at 0 and its string null, so a holiday without month_id reads as month 0, and type_id
 * behaves the same way.
 */
package com.drarobex.bdpublicholiday.domain.entities.currentyeardata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Getters are named after the database keys. month_id and type_id refer to a Month id and a
 * holiday type id.
 */
public class Holiday {

    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("month_id")
    @Expose
    public int month_id;
    @SerializedName("type_id")
    @Expose
    public int type_id;
    @SerializedName("day")
    @Expose
    public String day;
    @SerializedName("day_bng")
    @Expose
    public String day_bng;
    /**
     * day_number is the numeric form of the day, kept beside the day text rather than derived from
     * it, so the data must keep the two consistent.
     */
    @SerializedName("day_number")
    @Expose
    public int day_number;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("title_bng")
    @Expose
    public String title_bng;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("description_bng")
    @Expose
    public String description_bng;

    public int getId() {
        return id;
    }

    public int getMonth_id() {
        return month_id;
    }

    public int getType_id() {
        return type_id;
    }

    public String getDay() {
        return day;
    }

    public String getDay_bng() {
        return day_bng;
    }

    public int getDay_number() {
        return day_number;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_bng() {
        return title_bng;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_bng() {
        return description_bng;
    }

}
