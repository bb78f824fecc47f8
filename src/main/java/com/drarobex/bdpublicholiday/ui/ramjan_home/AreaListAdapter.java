/*
 * Binds area rows, each showing the Bangla name followed by the English name in parentheses, with
 * a radio button. A row is checked only when its id, as a string, equals selectedAreaID. Selection
 * is kept as an id rather than a position, so it stays on the right area when the displayed list
 * is filtered; setSelected replaces it and rebinds every row.
 */
package com.drarobex.bdpublicholiday.ui.ramjan_home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.bdpublicholiday.R;

import java.util.ArrayList;

public class AreaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    ArrayList<Area> areaList;
    LayoutInflater inflater;
    public String selectedAreaID = "";

    public AreaListAdapter(Context context, ArrayList<Area> areaList, String selectedAreaId) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.areaList = areaList;
        this.selectedAreaID = selectedAreaId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.arealist_custom_row, parent, false);
        ItemView itemView = new ItemView(view);
        return itemView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemView itemView = (ItemView) holder;
        Area area = areaList.get(position);
        itemView.areaName.setText(area.getNameBangla() + " ( " + area.getName() + " )");

        // The numeric id is concatenated into a string so it can be compared with the id text
        // passed in from the dialog arguments.
        String distictId = area.getId()+"";
        // An empty or null selectedAreaID leaves every row unchecked.
        if (!TextUtils.isEmpty(selectedAreaID) && distictId.equals(this.selectedAreaID))
            itemView.radioButton.setChecked(true);
        else {
            itemView.radioButton.setChecked(false);
        }

    }


    @Override
    public int getItemCount() {
        return areaList.size();
    }


	public void setSelected(int selectedIndex)
	{
		// selectedIndex is a position in the list this adapter displays, which the dialog passes
		// as its filtered list; an index outside it throws.
		this.selectedAreaID = areaList.get(selectedIndex).getId()+"";
		// Rebinding the full range is needed because both the previously checked row and the newly
		// chosen one must redraw; only one radio button can end up checked.
		notifyItemRangeChanged( 0 , areaList.size());
	}
}
