/*
 * Shows one holiday category as a sectioned, vertically scrolling list. newInstance stores the
 * category in the arguments and onCreate reads it back. onCreateView then builds the progress
 * dialog, starts the presenter's load, logs the screen and posts ShowInterstitialAd on the default
 * EventBus. Loaded data arrives in onDataLoaded as a DataPresenter, which is wrapped in a
 * SectionedListAdapter on a linear layout, and while started the fragment redraws the list when
 * the language changes.
 */
package com.drarobex.bdpublicholiday.ui.home.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.bdpublicholiday.Constants;
import com.drarobex.bdpublicholiday.HolidayApplication;
import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.event.OnLanguageChanged;
import com.drarobex.bdpublicholiday.event.ShowInterstitialAd;
import com.drarobex.bdpublicholiday.ui.home.HomeContract;
import com.drarobex.bdpublicholiday.ui.home.presenter.HolidayListPresenterImpl;
import com.drarobex.bdpublicholiday.ui.home.view.sectioned_list.DataPresenter;
import com.drarobex.bdpublicholiday.ui.home.view.sectioned_list.SectionedListAdapter;
import com.drarobex.bdpublicholiday.utils.HolidayUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HolidayListFragment extends Fragment implements HomeContract.HolidayListView
{
    // the fragment initialization parameters
    private static final String ARG_HOLIDAY_TYPE = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Category code from the arguments, read by trackScreen and by the presenter through
     * getHolidayType.
     */
    int holidayType;
    RecyclerView rvHoliday;

    ProgressDialog progressDialog;

    HomeContract.HolidayListPresenter mHolidayListPresenter;

    private String mParam1;
    private String mParam2;

    SectionedListAdapter sectionedListAdapter;



    public HolidayListFragment()
    {
        // Required empty public constructor
    }


    /**
     * The type goes into the arguments bundle, which is restored with the fragment, so onCreate
     * can read it back.
     */
    public static HolidayListFragment newInstance(int holidayType)
    {
        HolidayListFragment fragment = new HolidayListFragment();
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

        View view = inflater.inflate(R.layout.fragment_list, container, false);
        rvHoliday = view.findViewById(R.id.rvHoliday);

        // The dialog is created before initPresenter so it already exists if the presenter calls
        // showProgress while getData runs.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        initPresenter();
        trackScreen();

        // Posted each time the view is created; this fragment does nothing more with the ad
        // itself.
        showInterstitialAdIfRequired();

        return view;
    }

    private void showInterstitialAdIfRequired()
    {
       EventBus.getDefault().post(new ShowInterstitialAd());
    }


    public void initPresenter()
    {
        mHolidayListPresenter = new HolidayListPresenterImpl(this);
        // getData starts loading straight away, and the outcome arrives through onDataLoaded,
        // showProgress, hidePregress or showMessage.
        mHolidayListPresenter.getData();
    }




    @Override
    public void onDataLoaded(DataPresenter presenter)
    {

        // Each load builds a new adapter around the presenter's data, and the LinearLayoutManager
        // lays the sections out in one vertical column.
        sectionedListAdapter = new SectionedListAdapter(getActivity(), presenter);
        rvHoliday.setAdapter(sectionedListAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rvHoliday.setLayoutManager(llm);
    }


    @Override
    public void showProgress() {
        // These dialog calls have no try/catch, unlike the calendar fragment, so any exception
        // reaches the caller.
        progressDialog.show();
    }

    @Override
    public void hidePregress() {
        progressDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        HolidayUtil.showLongToast(getActivity(), message);
    }

    @Override
    public int getHolidayType() {
        return holidayType;
    }

    @Override
    public void onDestroy()
    {
        mHolidayListPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Registered only while started, so a language change posted while stopped is not
        // delivered here; handlers run on the UI thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChanged(OnLanguageChanged onLanguageChanged)
    {
        // Rebinds every row so its text is redrawn in the new language.
        sectionedListAdapter.notifyDataSetChanged();
    }




    @Override
    public void logCrashReport(Throwable throwable, String screenName) {
        // Forwards to the application-wide tracker.
        HolidayApplication.getInstance().getTracker().trackCrash(throwable, screenName);
    }

    @Override
    public void logAnalytics(String tag, int viewType, String name)
    {
        Bundle bundle = new Bundle();
        // Screen views put the name under ANALYTICS_SCREEN and anything else under
        // ANALYTICS_EVENT; the tag and bundle then go to the tracker's trackEvent.
        if (viewType == Constants.ANALYTICS_TRACK_SCREEN)
        {
            bundle.putString(Constants.ANALYTICS_SCREEN, name);
        }else {
            bundle.putString(Constants.ANALYTICS_EVENT, name);
        }
        HolidayApplication.getInstance().getTracker().trackEvent(tag, bundle);
    }


    /**
     * Runs from onCreateView, after onCreate has set holidayType; for example, HOLIDAY_BANK logs
     * EVENT_HOLIDAY_BANK with the screen name "Bank Holiday".
     */
    private void trackScreen()
    {
        // Each HOLIDAY_* type maps to a fixed tag; any other value sends no event.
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

}
