/*
 * Carries one holiday as the screens read it: ids that link it to a month and a type, the day as
 * both text and number, and a title and description, each paired with a Bng counterpart. Every
 * field has a plain getter and setter, so an instance is filled field by field after the empty
 * constructor.
 */
package com.drarobex.bdpublicholiday.api.responselayer.database;

import org.parceler.Parcel;

/**
 * One holiday as the screens use it. Parceler copies the fields, so they stay non-private.
 */
@Parcel
public class Holiday {

    int id;
    /**
     * monthId and typeId are plain ints, not object references, so resolving them to a month or a
     * type is left to the caller; a field never set reads as 0.
     */
    int monthId;
    int typeId;
    String day;
    String dayBng;
    /**
     * dayNumber is stored beside the day text, and nothing here checks that the two agree.
     */
    int dayNumber;
    String title;
    String titleBng;
    String description;
    String descriptionBng;

    /**
     * Parceler needs this public no-argument constructor to create the object before it copies the
     * fields back in.
     */
    public Holiday() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMonthId() {
        return monthId;
    }

    public void setMonthId(int monthId) {
        this.monthId = monthId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDayBng() {
        return dayBng;
    }

    public void setDayBng(String dayBng) {
        this.dayBng = dayBng;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleBng() {
        return titleBng;
    }

    public void setTitleBng(String titleBng) {
        this.titleBng = titleBng;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionBng() {
        return descriptionBng;
    }

    public void setDescriptionBng(String descriptionBng) {
        this.descriptionBng = descriptionBng;
    }
}
