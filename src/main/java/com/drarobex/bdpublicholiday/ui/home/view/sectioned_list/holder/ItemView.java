/*
 * View holder for holiday rows that keeps the date and title text views and the upper and lower
 * connector lines. The adapter hides those lines at the first and last row of a section.
 */
package com.drarobex.bdpublicholiday.ui.home.view.sectioned_list.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.bdpublicholiday.R;

public class ItemView extends RecyclerView.ViewHolder {
    public TextView tvDate, tvHolidayTitle;
    public View upperLine, lowerLine;
    public ItemView(View itemView) {
        super(itemView);

        tvDate = itemView.findViewById(R.id.tvDate);
        tvHolidayTitle = itemView.findViewById(R.id.tvHolidayTitle);
        upperLine = itemView.findViewById(R.id.upperLine);
        lowerLine = itemView.findViewById(R.id.lowerLine);



    }
}
