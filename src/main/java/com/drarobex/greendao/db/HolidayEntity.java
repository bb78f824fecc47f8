/*
 * Write-side record of one holiday with private fields and setters only, named after the
 * snake_case keys of the year data so that values can be copied across one to one. Any field never
 * set stays 0 or null.
 */
package com.drarobex.greendao.db;

/**
 * Stored form of a holiday, filled by EntityMapper. Month and type are kept as ids.
 */
public class HolidayEntity {

    private int id;
    private int month_id;
    private int type_id;
    private String day;
    private String day_bng;
    /**
     * day_number is kept beside the day text as its numeric form, and nothing here checks that the
     * two agree.
     */
    private int day_number;
    private String title;
    private String title_bng;
    private String description;
    private String description_bng;

    public void setId(int id) {
        this.id = id;
    }

    public void setMonth_id(int month_id) {
        this.month_id = month_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDay_bng(String day_bng) {
        this.day_bng = day_bng;
    }

    public void setDay_number(int day_number) {
        this.day_number = day_number;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_bng(String title_bng) {
        this.title_bng = title_bng;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescription_bng(String description_bng) {
        this.description_bng = description_bng;
    }
}
