/*
 * Holds one area row's name and radio button, and reports a tap anywhere on the row by posting an
 * OnLocationItemClick with the row's adapter position to the default EventBus, leaving the dialog
 * to turn that position into an area.
 */
package com.drarobex.bdpublicholiday.ui.ramjan_home;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.event.OnLocationItemClick;

import org.greenrobot.eventbus.EventBus;

public class ItemView extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView areaName;
    public RadioButton radioButton;

    public ItemView(View itemView) {
        super(itemView);
        areaName = itemView.findViewById(R.id.areaName);
        radioButton = itemView.findViewById(R.id.radioButton);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time, so it refers to the adapter's current list, which the
        // dialog may have filtered since the row was bound.
        EventBus.getDefault().post(new OnLocationItemClick(getAdapterPosition()));
    }
}
