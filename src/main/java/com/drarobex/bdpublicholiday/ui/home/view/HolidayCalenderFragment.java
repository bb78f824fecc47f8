/*
 * Shows one holiday category as a tabbed pager with one page per month. Once the months arrive, it
 * pops up today's holiday or the next first-run step. The category comes in through newInstance's
 * arguments and is read in onCreate, and the presenter built in onCreateView can read it back
 * through getHolidayType. Loaded months reach onDataLoaded, which builds the pager and tabs and
 * keeps the list for click lookups. While started, the fragment listens on the default EventBus
 * for holiday clicks and language changes, and it posts ShowChangeYearShowcase or OnOpenDrawer for
 * other screens to act on, as chosen by first-run flags in HolidaySettings.
 */
package com.drarobex.bdpublicholiday.ui.home.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drarobex.bdpublicholiday.Constants;
import com.drarobex.bdpublicholiday.HolidayApplication;
import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.api.responselayer.database.Holiday;
import com.drarobex.bdpublicholiday.event.OnHolidayClick;
import com.drarobex.bdpublicholiday.event.OnLanguageChanged;
import com.drarobex.bdpublicholiday.event.OnOpenDrawer;
import com.drarobex.bdpublicholiday.event.ShowChangeYearShowcase;
import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.ui.home.HomeContract;
import com.drarobex.bdpublicholiday.ui.home.presenter.HolidayCalenderPresenterImpl;
import com.drarobex.bdpublicholiday.ui.home.view.adapters.HolidayPagerAdapter;
import com.drarobex.bdpublicholiday.utils.HolidayUtil;
import com.drarobex.bdpublicholiday.utils.MonthWiseHoliday;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HolidayCalenderFragment extends Fragment implements HomeContract.HolidayCalenderView
{
    private static final String ARG_HOLIDAY_TYPE = "param1";
    private static final String ARG_PARAM2 = "param2";

    TabLayout tabLayout;

    ViewPager mViewPager;

    private HolidayPagerAdapter holidayPagerAdapter;
    /**
     * Category code from the arguments; trackScreen switches on it, and the presenter reads it
     * through getHolidayType.
     */
    int holidayType;

    /**
     * Month list stored by the last onDataLoaded and null until then; onDataLoaded indexes it by
     * Calendar.MONTH and onHolidayClicked by the event's month index.
     */
    ArrayList<MonthWiseHoliday> months;

    HomeContract.HolidayCalenderPresenter mHolidayCalenderPresnter;

    ProgressDialog progressDialog;


    public HolidayCalenderFragment()
    {
        // Required empty public constructor
    }



    /**
     * The type is stored in the arguments bundle under ARG_HOLIDAY_TYPE, and onCreate reads it
     * back from there.
     */
    public static HolidayCalenderFragment newInstance(int holidayType)
    {
        HolidayCalenderFragment fragment = new HolidayCalenderFragment();
        Bundle args = new Bundle();

        args.putInt(ARG_HOLIDAY_TYPE, holidayType);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            holidayType = getArguments().getInt(ARG_HOLIDAY_TYPE);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_calender, container, false);
        tabLayout = view.findViewById(R.id.sliding_tabs);
        mViewPager = view.findViewById(R.id.viewPager);

        initFirebaseAnalytics();
        // trackScreen depends on holidayType, which onCreate has already read from the arguments
        // before this method runs.
        trackScreen();
        initView();
        // The presenter is built last, so the views and progress dialog it reports into already
        // exist.
        initPresenter();

        return view;
    }

    private void initView() {
        progressDialog = new ProgressDialog(getActivity());
    }

    private void initPresenter()
    {
        mHolidayCalenderPresnter = new HolidayCalenderPresenterImpl(this);
    }



    @Override
    public void onDataLoaded(ArrayList<MonthWiseHoliday> months)
    {
        // Kept so onHolidayClicked can map a month index and position back to a Holiday.
        this.months = months;
        // Give the TabLayout the ViewPager


        holidayPagerAdapter =
                new HolidayPagerAdapter(getActivity().getSupportFragmentManager(), getActivity(), this.months);


        // The adapter was built on the activity's fragment manager; after it is set,
        // setupWithViewPager gives the tabs the pager's pages and titles.
        mViewPager.setAdapter(holidayPagerAdapter);

        tabLayout.setupWithViewPager(mViewPager);

        // Calendar.MONTH is zero-based (January 0, December 11), so it indexes months and the tabs
        // directly, which assumes months starts at January. For example, on the 25th of March
        // month is 2 and day is 25, so March's entry is searched for a holiday on day 25 and the
        // third tab is selected.
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        showHolidayDialog(months.get(month), day);
        tabLayout.getTabAt(month).select();
    }

    public void showHolidayDialog(final MonthWiseHoliday monthHoliday, final int day)
    {

        // Nothing happens once today's holiday has been shown; the flag is only set inside the
        // delayed runnable below, when the detail is actually displayed.
        if (!HolidaySettings.getInstance().isTodayHolidayShowed())
        {

            // A null or empty month list posts nothing, so neither the drawer nor the showcase is
            // triggered for that month.
            if(monthHoliday.getHolidayList() != null && monthHoliday.getHolidayList().size() > 0)
            {
                // Tracks whether any holiday falls on today's day number, which chooses between
                // the two delayed actions.
                boolean isHolidayAdded = false;
                for(final Holiday holiday: monthHoliday.getHolidayList())
                {
                    if (holiday.getDayNumber() == day)
                    {
                        // The Handler uses the calling thread's looper, the main thread here; each
                        // matching holiday posts its own runnable, so two holidays on one day
                        // queue two runnables.
                        final Handler handler = new Handler();

                        isHolidayAdded = true;

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The detail only pops up after the year-change showcase has been
                                // seen; until then the runnable asks HomeFragment for that
                                // showcase and leaves the today flag unset, so the check repeats
                                // on the next load.
                                if (HolidaySettings.getInstance().isChangeYearSeen()) {
                                    HolidayUtil.showHolidayDetail(holiday, getActivity());
                                    HolidaySettings.getInstance().setTodayHolidayShowed(true);
                                } else {
                                    EventBus.getDefault().post(new ShowChangeYearShowcase());
                                }
                            }
                        }, 1500);
                    }


                }

                // No holiday today: after the same 1500 ms delay, the drawer is opened once on a
                // first run after the showcase, otherwise the showcase is requested.
                if (!isHolidayAdded)
                {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // setDrawerOpened(true) comes before the post so the drawer opens only
                            // once; after that, the else branch keeps posting
                            // ShowChangeYearShowcase, which HomeFragment ignores once the showcase
                            // has been seen.
                            if (!HolidaySettings.getInstance().isDrawerOpened() && HolidaySettings.getInstance().isChangeYearSeen()) {
                                HolidaySettings.getInstance().setDrawerOpened(true);
                                EventBus.getDefault().post(new OnOpenDrawer());
                            } else {
                                EventBus.getDefault().post(new ShowChangeYearShowcase());
                            }
                        }
                    }, 1500);


                }

            }

        }
    }




    @Override
    public void showProgress() {
        // Any exception from showing or dismissing the dialog is printed and swallowed, so these
        // calls never throw back into the presenter.
        try {
            progressDialog.show();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void hidePregress() {
        try {
            progressDialog.dismiss();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String message) {
        HolidayUtil.showLongToast(getActivity(), message);
    }

    @Override
    public int getHolidayType() {
        return this.holidayType;
    }


    public void initFirebaseAnalytics()
    {

    }



    @Override
    public void onStart() {
        super.onStart();
        // Events reach this fragment only between onStart and onStop; the MAIN subscribers below
        // run on the UI thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChanged(OnLanguageChanged onLanguageChanged)
    {
        // Rebinds the pages so their text is rebuilt in the new language; the adapter exists only
        // after onDataLoaded has run.
        holidayPagerAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy()
    {
        // The presenter is released before the framework tears the fragment down.
        mHolidayCalenderPresnter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void logCrashReport(Throwable throwable, String screenName) {
        // Forwards to the application-wide tracker; onHolidayClicked reports its failures through
        // here.
        HolidayApplication.getInstance().getTracker().trackCrash(throwable, screenName);
    }

    /**
     * A screen view sends the name under ANALYTICS_SCREEN and any other type under
     * ANALYTICS_EVENT. For example, HOLIDAY_PRIMARY sends tag "Holiday_Primary" with
     * View = "Primary School Holiday".
     */
    @Override
    public void logAnalytics(String tag, int viewType, String name)
    {
        Bundle bundle = new Bundle();

        if (viewType == Constants.ANALYTICS_TRACK_SCREEN)
        {
            bundle.putString(Constants.ANALYTICS_SCREEN, name);
        }else {
            bundle.putString(Constants.ANALYTICS_EVENT, name);
        }
        HolidayApplication.getInstance().getTracker().trackEvent(tag, bundle);
    }


    private void trackScreen()
    {
        // Only the HOLIDAY_* types are tracked; any other value logs nothing.
        switch (holidayType)
        {
            case Constants.HOLIDAY_PUBLIC:
                logAnalytics(Constants.EVENT_HOLIDAY_PUBLIC, Constants.ANALYTICS_TRACK_SCREEN, "Public Holiday");
                break;
            case Constants.HOLIDAY_PRIMARY:
                logAnalytics(Constants.EVENT_HOLIDAY_PRIMARY, Constants.ANALYTICS_TRACK_SCREEN, "Primary School Holiday");
                break;
            case Constants.HOLIDAY_SECONDARY:
                logAnalytics(Constants.EVENT_HOLIDAY_SECONDARY, Constants.ANALYTICS_TRACK_SCREEN, "Secondary Holiday");
                break;
            case Constants.HOLIDAY_BANK:
                logAnalytics(Constants.EVENT_HOLIDAY_BANK, Constants.ANALYTICS_TRACK_SCREEN, "Bank Holiday");
                break;
            case Constants.HOLIDAY_OPTIONAL:
                logAnalytics(Constants.EVENT_HOLIDAY_OPTIONAL, Constants.ANALYTICS_TRACK_SCREEN, "Optional Holiday");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHolidayClicked(OnHolidayClick clickHolidayDetail)
    {
        // Any failure in the lookup, such as an index out of range or months not yet loaded, is
        // printed and reported through logCrashReport instead of ending the click handler
        // abruptly.
        try {

            Log.i("ERROR", "Month Index = "+ clickHolidayDetail.getMonthIndex() + "Holiday Position = " + clickHolidayDetail.getPosition());
            // The event carries a month index and a position in that month's holiday list, both
            // applied to the months list stored by onDataLoaded.
            final Holiday holiday = months.get(clickHolidayDetail.getMonthIndex()).getHolidayList().get(clickHolidayDetail.getPosition());


            HolidayUtil.showHolidayDetail(holiday, getActivity());

        }catch (Exception e)
        {
            e.printStackTrace();
            logCrashReport(e, "Error while clicking on details");
        }
    }
}
