/*
 * Holds a month's id, length in days, and long and short names, each with a _bng counterpart, set
 * one field at a time. There are no getters, and fields never set stay 0 or null.
 */
package com.drarobex.greendao.db;

/**
 * Stored form of a month, filled by EntityMapper.
 */
public class MonthEntity {

    private int id;
    /**
     * days is stored as given and is not checked against a calendar.
     */
    private int days;
    private String name;
    private String name_bng;
    private String short_name;
    private String short_name_bng;

    public void setId(int id) {
        this.id = id;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_bng(String name_bng) {
        this.name_bng = name_bng;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setShort_name_bng(String short_name_bng) {
        this.short_name_bng = short_name_bng;
    }
}
