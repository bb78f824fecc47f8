/*
 * Maps a list of sections to the flat row positions of a sectioned list, where each section takes
 * one header row followed by its items. The constructor works out the header positions and the row
 * count once. The adapter then asks it for a row's view type, for the section of a header row, or
 * for the section and row of an item row. For example, sections of 2 and 3 items put headers at 0
 * and 3, items at 1–2 and 4–6, and give seven rows.
 */
package com.drarobex.bdpublicholiday.ui.home.view.sectioned_list;

import android.content.Context;

import java.util.ArrayList;

public class DataPresenter {

    /**
     * Returns zero when listSize is zero, which happens with no sections or with a single empty
     * section, so a lone empty header is not shown.
     */
    public int getListSize() {
        return listSize > 0 ? listSize + 1 : 0;
    }

    /**
     * Holds the index of the last row, one less than the row count, as set by the constructor.
     */
    int listSize = 0;

    /**
     * Row positions of the section headers in section order, so entry i is the header of section
     * i; it starts with 0 even when there are no sections.
     */
    public ArrayList<Integer> viewTypeList = new ArrayList<>();
    ArrayList<Section> sectionList;

    public ArrayList<Section> getSectionList() {
        return sectionList;
    }

    /**
     * Replaces only the sections; the header positions and size worked out by the constructor stay
     * as they were.
     */
    public void setSectionList(ArrayList<Section> sectionList) {
        this.sectionList = sectionList;
    }


    Context mContext;

    public DataPresenter(ArrayList<Section> sectionList) {
        viewTypeList.add(0);
        for (int i = 0; i < sectionList.size(); i++) {
            Section section = sectionList.get(i);
            listSize += 1 + section.getItemList().size();
            if (i != sectionList.size() - 1) {
                viewTypeList.add(listSize);
            } else {
                // After the last section the running total is one past the final row, so it is
                // stepped back to that row's index.
                --listSize;
            }
        }
        this.sectionList = sectionList;
    }

    public Item getItem(IndexPath indexPath) {
        Section section = sectionList.get(indexPath.getSection());
        Item item = section.getItem(indexPath.getRow());
        return item;
    }

    public int getViewType(int position) {
        if (viewTypeList.contains(position))
            return Item.SECATION_HEADER;
        else
            return Item.SECTION_ITEM;


    }


    /**
     * Returns null for header rows.
     */
    public IndexPath getIndexPath(int position) {
        if (getViewType(position) == Item.SECTION_ITEM) {

            int sectionNo = -1;
            for (int i = 0; i < viewTypeList.size(); i++) {
                int headerPosition = viewTypeList.get(i);
                // The first header beyond the position starts the next section, so the row belongs
                // to the one before it; e.g. position 2 with headers [0, 3] gives section 0 and
                // row 2 - 0 - 1 = 1.
                if (position < headerPosition) {
                    sectionNo = i - 1;
                    break;
                }
            }
            // No later header means the row is in the last section; e.g. position 5 with headers
            // [0, 3] gives section 1 and row 5 - 3 - 1 = 1.
            if (sectionNo == -1)
                sectionNo = viewTypeList.size() - 1;

            int sectionRelativeIndex = (position - viewTypeList.get(sectionNo)) - 1;
            IndexPath indexPath = new IndexPath(sectionNo, sectionRelativeIndex);
            return indexPath;
        } else {

            return null;

        }

    }

    public Section getSection(int position) {
        // Only valid for header positions; for any other position indexOf gives -1 and
        // ArrayList.get throws.
        int sectionNo = viewTypeList.indexOf(position);
        Section section = sectionList.get(sectionNo);
        return section;
    }

    public Section getSectionbyId(int id) {
        Section section = sectionList.get(id);
        return section;
    }


}
