package com.drarobex.bdpublicholiday.ui.home.view.sectioned_list;

/**
 * An item's place in the sectioned list: its section and its row within that section.
 */
public class IndexPath {

    public int section;
    public int row;

    public IndexPath(int section, int row) {
        this.section = section;
        this.row = row;
    }

    public int getSection() {
        return section;
    }

    public int getRow() {
        return row;
    }
}
