/*
 * Shows one month of the year as a page: a weekday grid above a list of that month's holidays.
 * newInstance stores the month index and its MonthWiseHoliday in the arguments, and onCreate reads
 * them back. onCreateView finds the views and creates the presenter, which asks for the month's
 * grid dates. The presenter answers through onDLoadedDayList, which fills the shared holiday list
 * and builds both adapters. Between onStart and onStop the fragment listens on EventBus for
 * language changes, which relabel both adapters in place; analytics and crash reports go to the
 * application's tracker.
 */
package com.drarobex.bdpublicholiday.ui.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.bdpublicholiday.Constants;
import com.drarobex.bdpublicholiday.HolidayApplication;
import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.api.responselayer.database.Holiday;
import com.drarobex.bdpublicholiday.event.OnLanguageChanged;
import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.ui.home.HomeContract;
import com.drarobex.bdpublicholiday.ui.home.presenter.SingleMonthPresenterImpl;
import com.drarobex.bdpublicholiday.ui.home.view.adapters.CalenderAdapter;
import com.drarobex.bdpublicholiday.ui.home.view.adapters.HolidayAdapter;
import com.drarobex.bdpublicholiday.utils.MonthWiseHoliday;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class SingleMonthFragment extends Fragment implements HomeContract.SingleMonthView {
  /**
   * Bundle keys for the month index and the month's holiday data; newInstance writes them and
   * onCreate reads them.
   */
  private static final String ARG_MONTH_INDEX = "param1";
  private static final String ARG_MONTH_WISE_HOLIDAY = "param2";
  CalenderAdapter calenderAdapter;
  HolidayAdapter holidayAdapter;
  HomeContract.SingleMonthPresenter mSingleMonthPresenter;
  /**
   * The HolidayAdapter is given this same list, so clearing or refilling it here changes what that
   * adapter shows.
   */
  ArrayList<Holiday> holidays = new ArrayList<>();
  String monthShortName = "";
  RecyclerView rvCalender, rvHoliday;
  TextView tvMonthName, tvNoHoliday;
  ScrollView scrollView;
  private int monthIndex;
  private String mParam2;

  public static SingleMonthFragment newInstance(int pageNumber, MonthWiseHoliday monthWiseHoliday) {
    SingleMonthFragment fragment = new SingleMonthFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_MONTH_INDEX, pageNumber);
    // Parceler wraps the holiday object so it can travel in a Bundle and outlive fragment
    // recreation; onCreate unwraps it.
    args.putParcelable(ARG_MONTH_WISE_HOLIDAY, Parcels.wrap(monthWiseHoliday));
    fragment.setArguments(args);
    return fragment;
  }  MonthWiseHoliday monthWiseHoliday;  public SingleMonthFragment() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, monthIndex stays 0 and monthWiseHoliday stays null, so the fragment has
    // to be created through newInstance.
    if (getArguments() != null) {
      monthIndex = getArguments().getInt(ARG_MONTH_INDEX);
      monthWiseHoliday = Parcels.unwrap(getArguments().getParcelable(ARG_MONTH_WISE_HOLIDAY));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_singlemonth, container, false);
    rvCalender = view.findViewById(R.id.rvCalender);
    rvHoliday = view.findViewById(R.id.rvHoliday);
    tvMonthName = view.findViewById(R.id.tvMonthName);
    scrollView = view.findViewById(R.id.scrollView);
    tvNoHoliday = view.findViewById(R.id.tvNoHoliday);
    // The presenter's callback writes to the views found above, so it is created only after they
    // are set.
    initPresenter();
    // The holiday list sits inside the ScrollView, so it scrolls with the page instead of on its
    // own.
    rvHoliday.setNestedScrollingEnabled(false);
    return view;
  }

  public void initPresenter() {
    mSingleMonthPresenter = new SingleMonthPresenterImpl(this);
    // Asks for the grid dates of this month; the answer comes back through onDLoadedDayList.
    mSingleMonthPresenter.getDayList(monthIndex);
  }

  @Override
  public void onDLoadedDayList(ArrayList<Date> days) {
    // An empty or null holiday list shows the "no holiday" text and leaves holidays empty. A
    // recreated view loads the day list again, so holidays is cleared first.
    holidays.clear();
    if (monthWiseHoliday.getHolidayList() != null && monthWiseHoliday.getHolidayList().size() > 0) {
      holidays.addAll(monthWiseHoliday.getHolidayList());
      tvNoHoliday.setVisibility(View.GONE);
    } else {
      tvNoHoliday.setVisibility(View.VISIBLE);
    }
    // The day numbers keep the order of holidays, so an index that CalenderAdapter finds in this
    // list is also the index of that Holiday, and it travels in OnHolidayClick.
    ArrayList<Integer> holidayNumberList = new ArrayList<>();
    for (Holiday holi : holidays) {
      holidayNumberList.add(holi.getDayNumber());
    }
    calenderAdapter = new CalenderAdapter(getActivity(), days, mSingleMonthPresenter.getCalenderInstance(),
        holidayNumberList, monthIndex);
    // onLanguageChanged repeats this choice when the language changes later.
    if (HolidaySettings.getInstance().isEnglish()) {
      monthShortName = monthWiseHoliday.getShortName();
      tvNoHoliday.setText(getString(R.string.no_holiday));
    } else {
      monthShortName = monthWiseHoliday.getShortNameBng();
      tvNoHoliday.setText(getString(R.string.no_holiday_bng));
    }
    holidayAdapter = new HolidayAdapter(getActivity(), holidays, monthShortName);
    rvCalender.setAdapter(calenderAdapter);
    rvHoliday.setAdapter(holidayAdapter);
    // Seven columns, so positions 0 to 6 form the weekday header row and each following row is one
    // week.
    rvCalender.setLayoutManager(new GridLayoutManager(getActivity(), 7));
    rvHoliday.setLayoutManager(new LinearLayoutManager(getActivity()));

  }

  @Override
  public void onStart() {
    super.onStart();
    // Registration is paired with onStop, so a stopped fragment gets no language events.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs on the main thread because it touches views. It changes the existing adapters, so it
   * expects onDLoadedDayList to have built them already.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLanguageChanged(OnLanguageChanged onLanguageChanged) {
    if (HolidaySettings.getInstance().isEnglish()) {
      monthShortName = monthWiseHoliday.getShortName();
      tvNoHoliday.setText(getString(R.string.no_holiday));
      logAnalytics(Constants.EVENT_LANGAUGE_CHANGED_ENGLISH, Constants.ANALYTICS_TRACK_EVENT, "Language Changed. Language = English");
    } else {
      monthShortName = monthWiseHoliday.getShortNameBng();
      tvNoHoliday.setText(getString(R.string.no_holiday_bng));
      logAnalytics(Constants.EVENT_LANGAUGE_CHANGED_BANGLA, Constants.ANALYTICS_TRACK_EVENT, "Language Changed. Language = Bangla");
    }
    holidayAdapter.setMonthShortName(monthShortName);
    holidayAdapter.notifyDataSetChanged();
    // Rebinds every calendar cell, so weekday names and digits switch to the new language.
    calenderAdapter.reloadCalender();
  }

  @Override public void onDestroy() {
    // The presenter is released before the fragment itself is torn down.
    mSingleMonthPresenter.onDestroy();
    super.onDestroy();
  }

  @Override
  public void logCrashReport(Throwable throwable, String msg) {
    HolidayApplication.getInstance().getTracker().trackCrash(throwable, msg);
  }

  @Override
  public void logAnalytics(String label, int type, String msg) {
    Bundle bundle = new Bundle();
    // The type picks the bundle key: the screen key for screen tracking, the event key for
    // anything else; the label is the name the tracker records.
    if (type == Constants.ANALYTICS_TRACK_SCREEN) {
      bundle.putString(Constants.ANALYTICS_SCREEN, msg);
    } else {
      bundle.putString(Constants.ANALYTICS_EVENT, msg);
    }
    HolidayApplication.getInstance().getTracker().trackEvent(label, bundle);
  }
}
