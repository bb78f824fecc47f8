/*
 * Lists one month's holidays, each showing its title and a "day,short month" date in the current
 * language. The list is the same instance the fragment fills, so changes to it show after a
 * rebind. Tapping a row opens that holiday's details through HolidayUtil. setMonthShortName
 * followed by notifyDataSetChanged relabels the rows after a language change.
 */
package com.drarobex.bdpublicholiday.ui.home.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.api.responselayer.database.Holiday;
import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.utils.HolidayUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HolidayAdapter extends RecyclerView.Adapter<HolidayAdapter.CellHolder> {
  ArrayList<Date> monthlyDates;
  Context mContext;
  LayoutInflater inflater;
  Calendar mCalender;
  boolean isInitiated = false, isFinished = false;
  ArrayList<Holiday> holidays;
  String monthShortName;

  public HolidayAdapter(Context context, ArrayList<Holiday> holidays, String shortName) {
    mContext = context;
    inflater = LayoutInflater.from(context);
    this.holidays = holidays;
    monthShortName = shortName;
  }

  @Override public HolidayAdapter.CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = inflater.inflate(R.layout.item_holidaylist_holiday2, parent, false);
    CellHolder cellHolder = new CellHolder(v);
    return cellHolder;
  }

  @Override public void onBindViewHolder(final CellHolder holder, int position) {

    final Holiday holiday = holidays.get(position);
    if (HolidaySettings.getInstance().isEnglish()) {
      holder.tvHolidayTitle.setText(holiday.getTitle());
      // Day 16 with short name "Dec" shows as "16,Dec".
      holder.tvDate.setText(holiday.getDayNumber() + "," + monthShortName);
    } else {
      holder.tvHolidayTitle.setText(holiday.getTitleBng());
      holder.tvDate.setText(HolidayUtil.convertEnglishCharToBangla("" + holiday.getDayNumber()) + "," + monthShortName);
    }
    // The last row hides its lower connecting line. Other rows set it visible explicitly, because
    // a recycled holder keeps its earlier visibility.
    if(position == holidays.size() - 1){
      holder.lowerLine.setVisibility(View.INVISIBLE);
    }else{
      holder.lowerLine.setVisibility(View.VISIBLE);
    }

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The cast requires the adapter's context to be a FragmentActivity; the fragment passes
        // getActivity().
        HolidayUtil.showHolidayDetail(holiday, (FragmentActivity) mContext);
      }
    });
  }

  @Override public int getItemCount() {
    return holidays.size();
  }

  /**
   * Only stores the name; rows change only when the caller rebinds them.
   */
  public void setMonthShortName(String monthShortName) {
    this.monthShortName = monthShortName;
  }

  public class CellHolder extends RecyclerView.ViewHolder {
    public TextView tvDate, tvHolidayTitle;
    public View upperLine, lowerLine;

    public CellHolder(View itemView) {
      super(itemView);
      tvDate = itemView.findViewById(R.id.tvDate);
      tvHolidayTitle = itemView.findViewById(R.id.tvHolidayTitle);
      upperLine = itemView.findViewById(R.id.upperLine);
      lowerLine = itemView.findViewById(R.id.lowerLine);
    }
  }
}
