/*
 * Hosts the home screen, with a floating year button and a container that holds either the
 * calendar or the list fragment for one holiday category. The category comes from newInstance's
 * arguments and is passed unchanged to whichever child fragment is created. Menu events from the
 * default EventBus are forwarded to the presenter, while the HomeView callbacks showCalenderView
 * and showListView swap the child fragment. It also handles ShowChangeYearShowcase, posted by the
 * calendar fragment, by highlighting the year button once.
 */
package com.drarobex.bdpublicholiday.ui.home.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.event.OnCalenderMenuClick;
import com.drarobex.bdpublicholiday.event.OnListMenuClick;
import com.drarobex.bdpublicholiday.event.OnYearChangeClicked;
import com.drarobex.bdpublicholiday.event.ShowChangeYearShowcase;
import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.ui.home.HomeContract;
import com.drarobex.bdpublicholiday.ui.home.presenter.HomePresenterImpl;
import com.drarobex.bdpublicholiday.utils.HolidayUtil;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.dimorinny.floatingtextbutton.FloatingTextButton;

public class HomeFragment extends Fragment implements HomeContract.HomeView
{

    private static final String ARG_HOLIDAY_TYPE = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Category code handed on to the calendar or list fragment.
     */
    int holidayType;
    private String mParam1;
    private String mParam2;


    /**
     * Shows the year in use and broadcasts OnYearChangeClicked when tapped.
     */
    FloatingTextButton floatingBtnYear;

    HomeContract.HomePresenter mHomePresenter;



    public HomeFragment()
    {
        // Required empty public constructor
    }




    public static HomeFragment newInstance(int type)
    {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();

        args.putInt(ARG_HOLIDAY_TYPE, type);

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
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        floatingBtnYear = view.findViewById(R.id.btnYear);

        initPresenter();
        // The calendar is the child shown each time this view is created, whatever was showing
        // before.
        addHolidayFragment();

        // A year saved in HolidaySettings takes precedence; otherwise the button shows the current
        // year.
        if (HolidaySettings.getInstance().isYearSelected()) {
            setYearToYearChanger(HolidaySettings.getInstance().getSelectedYear().getYear());
        } else {
            setYearToYearChanger(HolidayUtil.getCurrentYear());
        }

        floatingBtnYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment only broadcasts the tap and changes no year itself.
                EventBus.getDefault().post(new OnYearChangeClicked());
            }
        });

        return view;
    }


    public void initPresenter()
    {
        mHomePresenter = new HomePresenterImpl(this);
    }

    //set year in floating button
    private void setYearToYearChanger(int year) {
        floatingBtnYear.setTitle(" YEAR : " + year);
    }


    @Override
    public void logCrashReport(Throwable throwable, String screenName)
    {

    }

    @Override
    public void logAnalytics(String tag, int viewType, String name)
    {

    }


    @Override
    public void onStart() {
        super.onStart();

        // EventBus throws if an object registers twice, so the check avoids that on repeated
        // onStart calls; onStop checks in the same way before unregistering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }



   /**
    * Both menu handlers only forward to the presenter; showCalenderView and showListView below are
    * the HomeView methods that swap the child fragment.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalenderMenuClick(OnCalenderMenuClick onCalenderMenuClick)
    {
        mHomePresenter.onMenuCalenderClick();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListMenuClick(OnListMenuClick onListMenuClick)
    {
        mHomePresenter.onMenuListClick();
    }



    /**
     * Posted by HolidayCalenderFragment's delayed check; repeated posts have no effect once the
     * showcase has been seen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showChangeYearShowcase(ShowChangeYearShowcase showChangeYearShowcase)
    {
        showYearChangeShowCase();
    }



    public void addHolidayFragment()
    {
        // replace removes whatever fragment is currently in calenderContainer, so the calendar and
        // list fragments are never there together; commit schedules the transaction on the
        // activity's fragment manager rather than running it at once.
        HolidayCalenderFragment holidayCalenderFragment = HolidayCalenderFragment.newInstance(holidayType);

        FragmentTransaction fragmentTransaction =  getActivity().getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.calenderContainer, holidayCalenderFragment);
        fragmentTransaction.commit();
    }



    public void addHolidayListFragment()
    {


        // Same swap as addHolidayFragment, but with the list fragment built for the same holiday
        // type.
        HolidayListFragment holidayListFragment = HolidayListFragment.newInstance(holidayType);

        FragmentTransaction fragmentTransaction =  getActivity().getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.calenderContainer, holidayListFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onDestroy()
    {
        // The presenter is released before the framework tears the fragment down.
        mHomePresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showCalenderView()
    {
        addHolidayFragment();
    }

    @Override
    public void showListView()
    {
        addHolidayListFragment();
    }

    private void showYearChangeShowCase()
    {

        //showcase for year changer button
        if (!HolidaySettings.getInstance().isChangeYearSeen())
        {
            // TapTargetView draws an overlay on the activity around floatingBtnYear with the given
            // title and description; the listener only logs a dismissal.
            TapTargetView.showFor(getActivity(),
                    TapTarget.forView(floatingBtnYear, "বছর পরিবর্তন!", "আপনি এটির মাধ্যমে বছর পরিবর্তন করে আগামী বছর ও পূর্বের বছরের ছুটির তালিকা দেখতে পারবেন।")
                            // All options below are optional
                            .cancelable(true)                  // Whether tapping outside the outer circle dismisses the view
                            .drawShadow(true)                   // Whether to draw a drop shadow or not
                            .targetRadius(70)
                            .descriptionTextAlpha(0.9f)
                            .outerCircleColor(R.color.colorDarkBlue)
                            .textColor(android.R.color.white)
                            .titleTextDimen(R.dimen.title_text_size)

                            .tintTarget(false),                   // Specify whether the target is transparent (displays the content underneath)

                    new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);      // This call is optional
                        }

                        @Override
                        public void onOuterCircleClick(TapTargetView view) {
                            super.onOuterCircleClick(view);
                        }

                        @Override
                        public void onTargetDismissed(TapTargetView view, boolean userInitiated)
                        {
                            Log.d("TapTargetViewSample", "You dismissed me :(");
                        }
                    });


            // The flag is set right after showing, not on dismissal, so the highlight appears at
            // most once even if it is never tapped; from then on HolidayCalenderFragment's delayed
            // check takes its other branches.
            HolidaySettings.getInstance().setChangeYearSeen(true);
        }



    }

}
