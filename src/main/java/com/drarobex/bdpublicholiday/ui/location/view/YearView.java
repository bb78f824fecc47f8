/*
 * Holds one year row's views and reports a tap anywhere on the row as an OnYearItemClick event
 * carrying the row's adapter position.
 */
package com.drarobex.bdpublicholiday.ui.location.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.event.OnYearItemClick;

import org.greenrobot.eventbus.EventBus;

public class YearView extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView yearName;
    public RadioButton radioButton;

    public YearView(View itemView) {
        super(itemView);
        yearName = itemView.findViewById(R.id.yearName);
        radioButton = itemView.findViewById(R.id.radioButton);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition gives RecyclerView.NO_POSITION when the row is no longer bound.
        EventBus.getDefault().post(new OnYearItemClick(getAdapterPosition()));
    }
}
