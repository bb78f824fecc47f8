/*
 * Holds one holiday row for the sectioned list: English and Bangla name and date strings, an image
 * value and the Holiday it came from. The adapter shows one language's strings, chosen by the app
 * setting, and passes the Holiday to the detail screen when the row is tapped.
 */
package com.drarobex.bdpublicholiday.ui.home.view.sectioned_list;

import com.drarobex.bdpublicholiday.api.responselayer.database.Holiday;

public class Item {

    /**
     * View type codes returned by DataPresenter.getViewType and matched in onCreateViewHolder.
     */
    public static final int SECATION_HEADER = 1;
    public static final int SECTION_ITEM = 2;
    /**
     * The constructor does not set this; it stays null until setHoliday is called.
     */
    public Holiday holiday;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemImage() {
        return itemImage;
    }

    public void setItemImage(int itemImage) {
        this.itemImage = itemImage;
    }

    public String getHolidayDateBangla() {
        return holidayDateBangla;
    }

    public void setHolidayDateBangla(String holidayDateBangla) {
        this.holidayDateBangla = holidayDateBangla;
    }

    public String getItemNameBangla() {
        return itemNameBangla;
    }

    public void setItemNameBangla(String itemNameBangla) {
        this.itemNameBangla = itemNameBangla;
    }

    String itemName;
    String itemNameBangla;
    int itemImage;

    public String getHolidayDate() {
        return holidayDate;
    }

    public void setHolidayDate(String holidayDate) {
        this.holidayDate = holidayDate;
    }

    String holidayDate;
    String holidayDateBangla;

    /**
     * The argument order differs from the field order: English name, Bangla name, image, English
     * date, Bangla date.
     */
    public Item(String itemName, String itemNameBangla, int itemImage, String holidayDate, String holidayDateBangla) {
        this.itemImage = itemImage;
        this.itemName = itemName;
        this.holidayDate = holidayDate;
        this.itemNameBangla = itemNameBangla;
        this.holidayDateBangla = holidayDateBangla;
    }

    public void setHoliday(Holiday holiday) {
        this.holiday = holiday;
    }

    public Holiday getHoliday() {
        return holiday;
    }
}
