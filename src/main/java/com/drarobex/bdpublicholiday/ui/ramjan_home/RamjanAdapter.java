/*
 * Binds schedule rows of StandardTime to a list, showing each row's date and short weekday name,
 * its number, and seheri and iftar times, with every number converted to Bangla digits by
 * HolidayUtil. Each row also gets a marker background chosen by comparing its date and month with
 * the dateIndex and monthIndex given at construction, marking it current, passed or future.
 */
package com.drarobex.bdpublicholiday.ui.ramjan_home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.ui.ramjan_home.model.StandardTime;
import com.drarobex.bdpublicholiday.utils.HolidayUtil;

import java.util.ArrayList;
import java.util.Locale;

public class RamjanAdapter extends RecyclerView.Adapter<RamjanAdapter.RamjanHolder> {
    ArrayList<StandardTime> rojaList;
    Context mContext;
    LayoutInflater inflater;
    /**
     * Compared directly with StandardTime's getDateIndex and getMonthIndex, so both must use the
     * same numbering for the marker to be right.
     */
    int dateIndex, monthIndex;

    public RamjanAdapter(Context context, ArrayList<StandardTime> rojaList, int dateIndex, int monthIndex) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.rojaList = rojaList;
        this.dateIndex = dateIndex;
        this.monthIndex = monthIndex;
    }

    @Override
    public RamjanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_ramjan_schedule, parent, false);
        RamjanHolder ramjanHolder = new RamjanHolder(view);
        return ramjanHolder;
    }

    @Override
    public void onBindViewHolder(RamjanHolder holder, int position) {
        StandardTime standardTime = rojaList.get(position);
        // Joined as "<date>, <short day name>", with the date digits in Bangla.
        String dateIndexText = HolidayUtil.convertEnglishCharToBangla(standardTime.getDateIndex() + "");
        String dayIndexText = HolidayUtil.getBanglaShortDayName(standardTime.getDayIndex());

        String date = dateIndexText + ", " + dayIndexText;
        String rojaNumber = HolidayUtil.convertEnglishCharToBangla(standardTime.getRojarNumber() + "");
        // Hour and minute are converted separately, the minute padded to two digits, so minute 5
        // shows as 05.
        String iftarTime = HolidayUtil.convertEnglishCharToBangla(standardTime.getIftarHour() + "") + ":" + HolidayUtil.convertEnglishCharToBangla(String.format(Locale.ENGLISH, "%02d", standardTime.getIftarMinute()));
        String seheriTime = HolidayUtil.convertEnglishCharToBangla(standardTime.getSeheriHour() + "") + ":" + HolidayUtil.convertEnglishCharToBangla(String.format(Locale.ENGLISH, "%02d", standardTime.getSeheriMinute()));

        holder.tvDate.setText(date);
        holder.tvRojaNumber.setText(rojaNumber);
        holder.tvIftarTime.setText(iftarTime);
        holder.tvSeheriTime.setText(seheriTime);

        // The nine branches cover every combination of day and month being less, equal or greater,
        // so exactly one applies. A different month decides alone: an earlier month is passed and
        // a later one future. Within the same month the day decides. For example, with today as
        // day 10 of month 4, day 25 of month 3 is passed and day 3 of month 5 is future.
        if (standardTime.getDateIndex() == dateIndex && standardTime.getMonthIndex() == monthIndex) {
            holder.pointView.setBackgroundResource(R.drawable.bg_current_roja);
        } else if (standardTime.getDateIndex() == dateIndex && standardTime.getMonthIndex() < monthIndex) {
            holder.pointView.setBackgroundResource(R.drawable.bg_passed_roja);
        } else if (standardTime.getDateIndex() == dateIndex && standardTime.getMonthIndex() > monthIndex) {
            holder.pointView.setBackgroundResource(R.drawable.bg_future_roja);
        } else if (standardTime.getDateIndex() < dateIndex && standardTime.getMonthIndex() == monthIndex) {
            holder.pointView.setBackgroundResource(R.drawable.bg_passed_roja);
        } else if (standardTime.getDateIndex() < dateIndex && standardTime.getMonthIndex() > monthIndex) {
            holder.pointView.setBackgroundResource(R.drawable.bg_future_roja);
        } else if (standardTime.getDateIndex() < dateIndex && standardTime.getMonthIndex() < monthIndex) {
            holder.pointView.setBackgroundResource(R.drawable.bg_passed_roja);
        } else if (standardTime.getDateIndex() > dateIndex && standardTime.getMonthIndex() == monthIndex) {
            holder.pointView.setBackgroundResource(R.drawable.bg_future_roja);
        } else if (standardTime.getDateIndex() > dateIndex && standardTime.getMonthIndex() < monthIndex) {
            holder.pointView.setBackgroundResource(R.drawable.bg_passed_roja);
        } else if (standardTime.getDateIndex() > dateIndex && standardTime.getMonthIndex() > monthIndex) {
            holder.pointView.setBackgroundResource(R.drawable.bg_future_roja);
        }
    }

    @Override
    public int getItemCount() {
        return rojaList.size();
    }

    /**
     * Caches the row's views once per holder so binding does not search the view tree again.
     */
    public class RamjanHolder extends RecyclerView.ViewHolder {
        public TextView tvDate;
        public TextView tvRojaNumber;
        public TextView tvSeheriTime;
        public TextView tvIftarTime;
        RelativeLayout pointView;

        public RamjanHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvRojaNumber = itemView.findViewById(R.id.tvRojaNumber);
            tvSeheriTime = itemView.findViewById(R.id.tvSeheriTime);
            tvIftarTime = itemView.findViewById(R.id.tvIftarTime);
            pointView = itemView.findViewById(R.id.pointView);
        }
    }
}
