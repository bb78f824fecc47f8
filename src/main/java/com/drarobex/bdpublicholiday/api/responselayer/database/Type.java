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

    public void setId(int id) {
        this.id = id;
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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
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
