/*
 * Binds the flattened section list to a RecyclerView and hands row count, view types and position
 * lookups to a DataPresenter. Header rows show the section title and item rows show date and
 * title, in English or Bangla according to HolidaySettings. Item rows toggle connector lines at
 * section edges and open the holiday detail when tapped. setFilter swaps in a new presenter and
 * redraws the list.
 */
package com.drarobex.bdpublicholiday.ui.home.view.sectioned_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.ui.home.view.sectioned_list.holder.HeaderView;
import com.drarobex.bdpublicholiday.ui.home.view.sectioned_list.holder.ItemView;
import com.drarobex.bdpublicholiday.utils.HolidayUtil;

public class SectionedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    LayoutInflater inflater;

    public int mSelectedItem = -1;
    public Context mContext;
    DataPresenter dataPresenter;

    public SectionedListAdapter(Context context, DataPresenter dataPresenter) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.dataPresenter = dataPresenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType, so header rows get the header layout and all other
        // rows get the item layout.
        if (viewType == Item.SECATION_HEADER) {
            View view = inflater.inflate(R.layout.item_holidaylist_header, parent, false);

            return new HeaderView(view);

        } else {

            View view = inflater.inflate(R.layout.item_holidaylist_holiday2, parent, false);

            return new ItemView(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Read on each bind, so a language change shows on any row bound after it.
        boolean isEnglish = HolidaySettings.getInstance().isEnglish();

        if (holder instanceof HeaderView) {

            HeaderView headerView = (HeaderView) holder;
            if (isEnglish) {
                headerView.tvMonthName.setText(dataPresenter.getSection(position).getSectionTitle() + "  ");
            } else {
                headerView.tvMonthName.setText(dataPresenter.getSection(position).getSectionTitleBangla() + "  ");

            }
        } else {
            // The holder is not a HeaderView here, so the position is an item row and getIndexPath
            // does not return null.
            IndexPath indexPath = dataPresenter.getIndexPath(position);
            Item item = dataPresenter.getItem(indexPath);


            ItemView itemView = (ItemView) holder;

            if (isEnglish) {
                itemView.tvDate.setText(item.getHolidayDate());
                itemView.tvHolidayTitle.setText(item.getItemName());
            } else {
                itemView.tvDate.setText(item.getHolidayDateBangla());
                itemView.tvHolidayTitle.setText(item.getItemNameBangla());
            }

            if (indexPath.getRow() == 0) {
                //hide the upper connector line on the first row of a section
                itemView.upperLine.setVisibility(View.INVISIBLE);
            } else {
                itemView.upperLine.setVisibility(View.VISIBLE);
            }

            // A section with one item has both lines hidden, since its only row is both first and
            // last.
            if (dataPresenter.getSectionbyId(indexPath.getSection()).getItemList().size() - 1 == indexPath.row) {
                //hide the lower connector line on the last row of a section
                itemView.lowerLine.setVisibility(View.INVISIBLE);
            } else {
                itemView.lowerLine.setVisibility(View.VISIBLE);
            }

            // Set again on each bind so a recycled view opens the holiday it now shows; the
            // context must be a FragmentActivity, or the cast fails on tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HolidayUtil.showHolidayDetail(item.getHoliday(),(FragmentActivity)mContext);
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        return dataPresenter.getListSize();
    }

    @Override
    public int getItemViewType(int position) {
        return dataPresenter.getViewType(position);
    }


    /**
     * Expects a presenter built from the filtered sections; notifyDataSetChanged makes the list
     * recount its rows and rebind them.
     */
    public void setFilter(DataPresenter dataPresenter) {

        this.dataPresenter = dataPresenter;
        notifyDataSetChanged();


    }

    /**
     * Stores the position and rebinds every row; mSelectedItem is -1 until this is called.
     */
    public void setSelected(int position) {
        this.mSelectedItem = position;
        notifyItemRangeChanged(0, dataPresenter.getListSize());
    }

    public DataPresenter getDataPresenter() {
        return dataPresenter;
    }
}
