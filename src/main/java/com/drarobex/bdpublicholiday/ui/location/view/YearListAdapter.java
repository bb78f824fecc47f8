/*
 * Shows the years as rows of year text with a radio button. At most one row is checked, found by
 * comparing each year's text with selectedYearId.
 */
package com.drarobex.bdpublicholiday.ui.location.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.ui.location.model.Year;

import java.util.ArrayList;

public class YearListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    LayoutInflater inflater;
    public Context mContext;
    ArrayList<Year> yearList;
    /**
     * Year as text, such as "2025"; empty means no row is checked.
     */
    public String selectedYearId = "";

    public YearListAdapter(Context context, ArrayList<Year> yearList, String selectedYearId) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.yearList = yearList;
        this.selectedYearId = selectedYearId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View itemView = inflater.inflate(R.layout.item_year, parent, false);
        return new YearView(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 final int position) {
        YearView view = (YearView) holder;
        Year yearModel = yearList.get(position);

        String yearName = ""+yearModel.getYear();

        view.yearName.setText(yearName);
        String itemId = ""+ yearModel.getYear();
        // Both branches set the check state, because recycled rows keep the state of the row they
        // showed before.
        if (!TextUtils.isEmpty(selectedYearId) && itemId.equals(selectedYearId)) {
            view.radioButton.setChecked(true);
        } else {
            view.radioButton.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return yearList.size();
    }

    /**
     * Stores the tapped row's year and rebinds every row, so the row checked before is unchecked
     * too.
     */
    public void setSelected(int adapterPosition) {
        selectedYearId = ""+yearList.get(adapterPosition).getYear();
        notifyItemRangeChanged(0, yearList.size());
    }
}
