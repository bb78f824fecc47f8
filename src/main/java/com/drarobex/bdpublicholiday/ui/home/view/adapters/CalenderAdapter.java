/*
 * Fills a seven-column month grid. Positions 0 to 6 are weekday names, and each later position p
 * shows monthlyDates[p - 7]. Days of the shown month display their number, in Bangla digits when
 * English is off, with an indicator for a holiday, today, today as a holiday, Friday or Saturday.
 * Days of the neighbouring months are left blank. When a holiday cell is bound, its position is
 * linked in holidayMap to an index in the holiday day list, and tapping it posts OnHolidayClick
 * with the month index and that index.
 */
package com.drarobex.bdpublicholiday.ui.home.view.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.event.OnHolidayClick;
import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.utils.HolidayUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class CalenderAdapter extends RecyclerView.Adapter<CalenderAdapter.CellHolder> {
  ArrayList<Date> monthlyDates;
  Context mContext;
  LayoutInflater inflater;
  Calendar mCalender;
  /**
   * These flags place the cell being bound: neither is set before the month's day 1, and both are
   * set after the next month's day 1. onBindViewHolder works them out from the cell's own date, so
   * cells can be bound in any order.
   */
  boolean isInitiated = false, isFinished = false;
  ArrayList<Integer> holidays;
  /**
   * currentMonth and currentDay stay -1 unless the grid's year is today's year, so isToday is
   * false for any other year.
   */
  int monthIndex, currentMonth, currentDay;
  float dayNameFontSize = 12, dayNumberFontSize = 16;
  /**
   * Maps an adapter position to an index in holidays. In-month days that are not holidays store
   * -1, and the click handler ignores -1.
   */
  HashMap<Integer, Integer> holidayMap = new HashMap<>();
  public CalenderAdapter(Context context, ArrayList<Date> dates, Calendar calenderInstance, ArrayList<Integer> holidayList, int monthIndex) {
    currentMonth = -1;
    currentDay = -1;
    monthlyDates = dates;
    mContext = context;
    inflater = LayoutInflater.from(context);
    mCalender = calenderInstance;
    holidays = holidayList;
    this.monthIndex = monthIndex;
    try {
      Calendar calendar = Calendar.getInstance();
      // The middle of the grid lies in the shown month. Today is marked only in today's year.
      Calendar shown = Calendar.getInstance();
      // With 35 dates, index 17 is read, which the grid arrangement places inside the shown month.
      // An empty list throws here, is caught, and leaves today unmarked.
      shown.setTime(dates.get(dates.size() / 2));
      if (shown.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public CalenderAdapter.CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = inflater.inflate(R.layout.item_calender_cell, parent, false);
    CellHolder cellHolder = new CellHolder(v);
    return cellHolder;
  }

  @Override public void onBindViewHolder(final CellHolder holder, final int position) {
    // A recycled cell may still hold an earlier cell's indicator and click listener.
    hideIndicator(holder.holidayIndicator);
    holder.itemView.setOnClickListener(null);
    if (position <= 6) {
      //day names
      holder.tvCellNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, dayNameFontSize);
      holder.tvCellNumber.setText(getDayName(position));
    } else {

      holder.tvCellNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, dayNumberFontSize);
      // Position 7 is the first date, the first cell after the header row.
      Date date = monthlyDates.get((position - 7));
      Calendar cal = Calendar.getInstance();
      cal.setTime(date);
      int dayNumber = cal.get(Calendar.DAY_OF_MONTH);
      // The middle of the grid lies in the shown month, so a day of another month after it is in
      // the next month.
      boolean inMonth = cal.get(Calendar.MONTH) == monthIndex;
      // Trace: shown month day 1 leaves both flags false, taking the first branch. Shown month day
      // 15 gives initiated true and finished false, taking the in-month branch. Previous month day
      // 28 before the middle leaves initiated false and is blanked. Next month day 1 gives
      // initiated true and hits the end-of-month branch. Next month day 3 sets both flags and is
      // blanked.
      isInitiated = inMonth ? dayNumber > 1 : position - 7 > monthlyDates.size() / 2;
      isFinished = !inMonth && isInitiated && dayNumber > 1;
      // Day 1 of the shown month: its number is shown and it is marked like any other in-month
      // day.
      if ((dayNumber == 1) && !isInitiated) {
        isInitiated = true;
        if (HolidaySettings.getInstance().isEnglish()) {
          holder.tvCellNumber.setText(String.valueOf(dayNumber));
        } else {
          holder.tvCellNumber.setText(HolidayUtil.convertEnglishCharToBangla(String.valueOf(dayNumber)));
        }
        if (holidays.size() > 0) {//for today or today with holiday
          // A holiday on today's day number gets the combined marker only if isToday also matches
          // the month; otherwise it is a plain holiday.
          if (holidays.contains(dayNumber) && (dayNumber == currentDay)) {
            if (isToday(dayNumber)) {
              holidayMap.put(position, holidays.indexOf(dayNumber));
              setTodayHolidayIndicator(holder.holidayIndicator);
            } else if (holidays.contains(dayNumber)) {
              holidayMap.put(position, holidays.indexOf(dayNumber));
              setHolidayIndicator(holder.holidayIndicator);
            }
          } else if (holidays.contains(dayNumber)) {
            holidayMap.put(position, holidays.indexOf(dayNumber));
            setHolidayIndicator(holder.holidayIndicator);
          } else if (isToday(dayNumber)) {
            setToday(holder.holidayIndicator);
          } else if (isFriday(position)) {
            setFirdayIndicator(holder.holidayIndicator);
          } else if (isSaturday(position)) {
            setSaturdayIndicator(holder.holidayIndicator);
          }
        } else {
          if (isToday(dayNumber)) {
            setToday(holder.holidayIndicator);
          } else if (isFriday(position)) {
            setFirdayIndicator(holder.holidayIndicator);
          } else if (isSaturday(position)) {
            setSaturdayIndicator(holder.holidayIndicator);
          }
        }
      } else if (isInitiated && (dayNumber == 1)) {
        isFinished = true;
        holder.tvCellNumber.setText("");
      } else if (isInitiated && !isFinished) {
        // Stores -1 for days that are not holidays, so tapping a Friday or today cell posts
        // nothing.
        holidayMap.put(position, holidays.indexOf(dayNumber));
        if (HolidaySettings.getInstance().isEnglish()) {
          holder.tvCellNumber.setText(String.valueOf(dayNumber));
        } else {
          holder.tvCellNumber.setText(HolidayUtil.convertEnglishCharToBangla(String.valueOf(dayNumber)));
        }
        if (holidays.size() > 0) {//for today or today with holiday
          if (holidays.contains(dayNumber)) {
            if (isToday(dayNumber)) {//if today and holiday
              //for today with holiday
              holidayMap.put(position, holidays.indexOf(dayNumber));
              setTodayHolidayIndicator(holder.holidayIndicator);
            } else {
              holidayMap.put(position, holidays.indexOf(dayNumber));
              setHolidayIndicator(holder.holidayIndicator);
            }
          } else if (isToday(dayNumber)) {
            setToday(holder.holidayIndicator);
          } else if (isFriday(position)) {
            setFirdayIndicator(holder.holidayIndicator);
          } else if (isSaturday(position)) {
            setSaturdayIndicator(holder.holidayIndicator);
          }
        } else {
          if (isToday(dayNumber)) {
            setToday(holder.holidayIndicator);
          } else if (isFriday(position)) {
            setFirdayIndicator(holder.holidayIndicator);
          } else if (isSaturday(position)) {
            setSaturdayIndicator(holder.holidayIndicator);
          }
        }
      } else {
        holder.tvCellNumber.setText("");
      }

      // Only cells with a visible indicator get a listener. The listener posts only when the
      // position maps to a real holiday index.
      if (holder.holidayIndicator.getVisibility() == View.VISIBLE) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (holidayMap.containsKey(position)) {
              int holidayIndex = holidayMap.get(position);
              if (holidayIndex != -1) {
                EventBus.getDefault().post(new OnHolidayClick(monthIndex, holidayIndex));
              }
            }
          }
        });
      }
    }
  }

  private void setHolidayIndicator(View indicator) {
    indicator.setBackgroundResource(R.drawable.bg_holiday_type1);
    indicator.setVisibility(View.VISIBLE);
  }

  private void setTodayHolidayIndicator(View indicator) {
    indicator.setBackgroundResource(R.drawable.bg_today_holiday);
    indicator.setVisibility(View.VISIBLE);
  }

  private void setFirdayIndicator(View indicator) {
    indicator.setBackgroundResource(R.drawable.bg_friday);
    indicator.setVisibility(View.VISIBLE);
  }

  private void setSaturdayIndicator(View indicator) {
    indicator.setBackgroundResource(R.drawable.bg_saturday);
    indicator.setVisibility(View.VISIBLE);
  }

  private void setToday(View indicator) {
    indicator.setBackgroundResource(R.drawable.bg_today);
    indicator.setVisibility(View.VISIBLE);
  }

  private void hideIndicator(View indicator) {
    indicator.setVisibility(View.GONE);
  }

  private boolean isToday(int dayNumber) {
    // Today counts only if the grid's year matched in the constructor and this grid is today's
    // month.
    return (currentMonth != -1 && (currentMonth == monthIndex)) && (dayNumber == currentDay);
  }

  @Override public int getItemCount() {
    // Seven header cells plus one cell per date.
    return (monthlyDates.size() + 7);
  }

  /**
   * Expects 0 to 6 with Sunday first; any value outside 0 to 5 returns Saturday.
   */
  public String getDayName(int day) {
    if (HolidaySettings.getInstance().isEnglish()) {
      switch (day) {
        case 0:
          return "Sun";
        case 1:
          return "Mon";
        case 2:
          return "Tue";
        case 3:
          return "Wed";
        case 4:
          return "Thu";
        case 5:
          return "Fri";
        default:
          return "Sat";
      }
    } else {
      switch (day) {
        case 0:
          return "রবি";
        case 1:
          return "সোম";
        case 2:
          return "মঙ্গল";
        case 3:
          return "বুধ";
        case 4:
          return "বৃহ:";
        case 5:
          return "শুক্র";
        default:
          return "শনি";
      }
    }
  }

  public void reloadCalender() {
    // The flags are recomputed per cell anyway; rebinding everything is what applies the new
    // language.
    isInitiated = false;
    isFinished = false;
    notifyDataSetChanged();
  }

  private boolean isFriday(int position) {
    // Positions in column 5 of the Sunday-first grid, p % 7 == 5, down to seven rows; a higher
    // position is never a Friday.
    if (position == 5 || position == 12 || position == 19 || position == 26 || position == 33 || position == 40 || position == 47) {
      return true;
    }
    return false;
  }

  private boolean isSaturday(int position) {
    // Positions in column 6 of the grid, p % 7 == 6, down to seven rows.
    if (position == 6 || position == 13 || position == 20 || position == 27 || position == 34 || position == 41 || position == 48) {
      return true;
    }
    return false;
  }

  public class CellHolder extends RecyclerView.ViewHolder {
    TextView tvCellNumber;
    View holidayIndicator;

    public CellHolder(View itemView) {
      super(itemView);
      tvCellNumber = itemView.findViewById(R.id.tvCellNumber);
      holidayIndicator = itemView.findViewById(R.id.holidayIndicator);
    }
  }
}
