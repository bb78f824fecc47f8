package com.drarobex.bdpublicholiday.api.responselayer.database;

/**
 * A holiday type. color is kept as the text the data gives, for example "#28A792".
 */
public class Type {

    private int id;
    private String name;
    private String nameBng;
    private String color;
    private String description;
    private String descriptionBng;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameBng() {
        return nameBng;
    }

    public String getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionBng() {
        return descriptionBng;
    }
}
