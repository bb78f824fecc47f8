package com.drarobex.bdpublicholiday.api.responselayer.database;

public class Month {

    private int id;
    private int days;
    private String name;
    private String nameBng;
    private String shortName;
    private String shortNameBng;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameBng() {
        return nameBng;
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
}
