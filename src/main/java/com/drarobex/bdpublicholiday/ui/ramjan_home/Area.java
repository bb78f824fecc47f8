package com.drarobex.bdpublicholiday.ui.ramjan_home;

import org.parceler.Parcel;

/**
 * A place of the Ramadan schedule. The id is the schedule's locationId. Wrapped with Parceler for
 * the area dialog, so the fields stay non-private.
 */
@Parcel
public class Area {

    int id;
    String name;
    String nameBangla;

    public Area() {
    }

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

    public String getNameBangla() {
        return nameBangla;
    }

    public void setNameBangla(String nameBangla) {
        this.nameBangla = nameBangla;
    }
}
