/*
 * View holder for section header rows; it looks up the month name TextView once, so each bind only
 * sets its text.
 */
package com.drarobex.bdpublicholiday.ui.home.view.sectioned_list.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.bdpublicholiday.R;

public class HeaderView extends RecyclerView.ViewHolder {
    public TextView tvMonthName;

    public HeaderView(View itemView) {
        super(itemView);
        tvMonthName = itemView.findViewById(R.id.tvMonthName);

    }
}
