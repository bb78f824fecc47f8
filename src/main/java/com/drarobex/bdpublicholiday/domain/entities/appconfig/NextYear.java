/*
 * Gson fills these public fields from the year, key, is_active and year_disclaimer keys, and
 * @Expose keeps each one included when Gson handles only exposed fields.
 */
package com.drarobex.bdpublicholiday.domain.entities.appconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The next_year entry of the app config. key names the year's data node.
 */
public class NextYear {

    @SerializedName("year")
    @Expose
    public int year;
    @SerializedName("key")
    @Expose
    public String key;
    @SerializedName("is_active")
    @Expose
    public boolean is_active;
    @SerializedName("year_disclaimer")
    @Expose
    public String year_disclaimer;

    public int getYear() {
        return year;
    }

    public String getKey() {
        return key;
    }

    /**
     * The doubled Is prefix comes from the field name is_active; when the key is absent the value
     * stays false.
     */
    public boolean isIsActive() {
        return is_active;
    }

    public String getYearDisclaimer() {
        return year_disclaimer;
    }

}
