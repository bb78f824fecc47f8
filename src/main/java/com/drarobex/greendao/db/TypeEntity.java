/*
 * Holds a holiday type's id, names, colour and descriptions, set one field at a time through
 * setters, with no getters. color stays a string, so setColor accepts any text unchecked and any
 * parsing into a colour happens wherever it is read.
 */
package com.drarobex.greendao.db;

/**
 * Stored form of a holiday type, filled by EntityMapper.
 */
public class TypeEntity {

    private int id;
    private String name;
    private String name_bng;
    private String color;
    private String description;
    private String description_bng;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_bng(String name_bng) {
        this.name_bng = name_bng;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescription_bng(String description_bng) {
        this.description_bng = description_bng;
    }
}
