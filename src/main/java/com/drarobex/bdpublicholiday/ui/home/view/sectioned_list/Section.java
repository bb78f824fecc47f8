/*
 * Groups the items shown under one header and carries an English and a Bangla title. DataPresenter
 * reads the item list to size each section and calls getItem to fetch a row.
 */
package com.drarobex.bdpublicholiday.ui.home.view.sectioned_list;

import java.util.ArrayList;

public class Section {

    String sectionTitle;
    ArrayList<Item> itemList;
    /**
     * DataPresenter finds sections by their index in its list, not by this number.
     */
    int sectionNumber;
    String sectionTitleBangla;

    public ArrayList<Item> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<Item> itemList) {
        this.itemList = itemList;
    }

    public int getSectionNumber() {
        return sectionNumber;
    }

    public void setSectionNumber(int sectionNumber) {
        this.sectionNumber = sectionNumber;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public String getSectionTitleBangla() {
        return sectionTitleBangla;
    }

    public void setSectionTitleBangla(String sectionTitleBangla) {
        this.sectionTitleBangla = sectionTitleBangla;
    }

    public Section(String sectionTitle, String sectionTitleBangla, ArrayList<Item> itemList, int sectionNumber) {

        this.sectionTitle = sectionTitle;
        this.itemList = itemList;
        this.sectionNumber = sectionNumber;
        this.sectionTitleBangla = sectionTitleBangla;
    }

    /**
     * The position counts only this section's items, not rows of the whole list.
     */
    public Item getItem(int position) {
        return itemList.get(position);
    }

}
