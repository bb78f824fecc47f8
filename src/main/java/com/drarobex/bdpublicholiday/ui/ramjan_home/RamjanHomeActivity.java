/*
 * Shows a Ramadan fasting timetable for one chosen area, fed by the rojaSchedule node of Firebase
 * Realtime Database. Each snapshot goes to setRojaSchedule, which picks the area and calls
 * populateDataToViews. That method has prepareRojaSchedule rebuild rojaList from the shared
 * standard times, shifted by the area's seheri and iftar minute offsets, then finds today's entry
 * by month and date and fills the header views. The RamjanAdapter holds the same rojaList object,
 * so rebuilding it in place updates the list. Area choices arrive as OnAreaSelected events over
 * EventBus, received only between onStart and onStop, and run populateDataToViews again.
 */
package com.drarobex.bdpublicholiday.ui.ramjan_home;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.bdpublicholiday.Constants;
import com.drarobex.bdpublicholiday.HolidayApplication;
import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.event.OnAreaSelected;
import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.ui.ramjan_home.model.Location;
import com.drarobex.bdpublicholiday.ui.ramjan_home.model.RojaSchedule;
import com.drarobex.bdpublicholiday.ui.ramjan_home.model.StandardTime;
import com.drarobex.bdpublicholiday.utils.HolidayUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RamjanHomeActivity extends AppCompatActivity {

    RecyclerView rvRamjanList;
    Toolbar toolbar;
    /**
     * Computed timetable for the selected area. The adapter holds this same instance, so
     * prepareRojaSchedule clears and refills it in place instead of replacing it.
     */
    ArrayList<StandardTime> rojaList = new ArrayList<>();
    /**
     * Areas offered by the location dialog, rebuilt from the schedule's locations on every
     * populateDataToViews call.
     */
    ArrayList<Area> areaList = new ArrayList<>();
    /**
     * Today's date, read once in onCreate. After the +1 there, monthIndex is 1-based (January is
     * 1). dayIndex is Calendar's day of week, where Sunday is 1.
     */
    int dateIndex, monthIndex, dayIndex;
    ScrollView scrollView;
    TextView tvRojaCount, tvToday, tvWillStart;
    TextView tvTodaySeheri, tvTodayIftar;
    RelativeLayout rlRojaCount;
    /**
     * Entry shown in the header: today's entry once fasting has begun, otherwise the first entry
     * of rojaList.
     */
    StandardTime currentRoja;
    Button btnLocation;
    RelativeLayout rlEidView, rlSeheriContainer;
    ImageView ivLocation;
    ProgressBar progressBar;
    /**
     * Becomes true after a non-null snapshot has been applied.
     */
    boolean isDataLoaded = false;

    /**
     * Latest snapshot from the database. It is null until the first data arrives, which is why
     * showLocationDialog does nothing before then.
     */
    RojaSchedule rojaSchedule;
    Area selectedArea;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference rojaScheduleReference;
    RamjanAdapter ramjanAdapter;
    VideoController mVideoController;
    ValueEventListener rojaScheduleListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, because requestWindowFeature must be
        // called before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ramjan_home);
        rvRamjanList = findViewById(R.id.rvRamjanList);
        toolbar = findViewById(R.id.toolbar);
        scrollView = findViewById(R.id.scrollView);
        tvRojaCount = findViewById(R.id.tvRojaCount);
        tvToday = findViewById(R.id.tvToday);
        tvWillStart = findViewById(R.id.tvWillStart);
        rlRojaCount = findViewById(R.id.rlRojaCount);
        tvTodaySeheri = findViewById(R.id.tvTodaySeheri);
        tvTodayIftar = findViewById(R.id.tvTodayIftar);
        btnLocation = findViewById(R.id.btnLocation);
        rlEidView = findViewById(R.id.rlEidView);
        ivLocation = findViewById(R.id.ivLocation);
        rlSeheriContainer = findViewById(R.id.rlseheri);
        progressBar = findViewById(R.id.progressBar);

        // With the event type, the label goes under the ANALYTICS_EVENT key rather than the screen
        // key.
        logAnalytics(Constants.EVENT_RAMADAN, Constants.ANALYTICS_TRACK_EVENT, "Ramadan");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(" ");
        Calendar now = Calendar.getInstance();
        monthIndex = now.get(Calendar.MONTH);
        dateIndex = now.get(Calendar.DAY_OF_MONTH);
        dayIndex = now.get(Calendar.DAY_OF_WEEK);
        // Calendar.MONTH is zero-based, so adding 1 makes monthIndex comparable with the 1-based
        // months in StandardTime entries, which dayLeftToStart turns back into Calendar months by
        // subtracting 1.
        monthIndex = monthIndex + 1;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter gets rojaList while it is still empty. It is filled once data arrives, and
        // prepareRojaSchedule notifies the adapter.
        ramjanAdapter = new RamjanAdapter(RamjanHomeActivity.this, rojaList, dateIndex, monthIndex);
        rvRamjanList.setLayoutManager(new LinearLayoutManager(this));
        rvRamjanList.setAdapter(ramjanAdapter);

        rvRamjanList.setHasFixedSize(true);
        // Nested scrolling is off, so the list moves with the outer ScrollView rather than
        // scrolling on its own.
        rvRamjanList.setNestedScrollingEnabled(false);

        // Deferred by 10 ms so the scroll to the top runs after the views have been laid out, not
        // during onCreate.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 10);

        // Only starts the asynchronous load. The views stay behind the progress bar until the
        // first non-null snapshot reaches setRojaSchedule.
        loadRojaSchedule();

        btnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLocationDialog();
            }
        });

        initAdmob();
    }

    /**
     * Puts the label in a Bundle under the screen key when type is ANALYTICS_TRACK_SCREEN, and
     * under the event key for any other type, then passes it to the application's tracker.
     */
    public void logAnalytics(String eventName, int type, String label) {
        Bundle params = new Bundle();
        if (type == Constants.ANALYTICS_TRACK_SCREEN) {
            params.putString(Constants.ANALYTICS_SCREEN, label);
        } else {
            params.putString(Constants.ANALYTICS_EVENT, label);
        }
        HolidayApplication.getInstance().getTracker().trackEvent(eventName, params);
    }


    private void loadRojaSchedule() {
        mFirebaseInstance = FirebaseDatabase.getInstance();
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference()
                .child("rojaSchedule");
        // keepSynced keeps this node mirrored in the local Firebase cache, so later reads can be
        // served from the cache.
        reference.keepSynced(true);
        // A value listener, so setRojaSchedule runs again each time the node changes, not only
        // once, until onDestroy removes it.
        rojaScheduleReference = reference;
        rojaScheduleListener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing node maps to null and is skipped. In that case the progress bar stays
                // visible and the content stays hidden.
                RojaSchedule value = dataSnapshot.getValue(RojaSchedule.class);
                if (value != null) {
                    setRojaSchedule(value);
                    isDataLoaded = true;
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Only the numeric error code is shown. Nothing retries the load, and the progress
                // bar stays up.
                Toast.makeText(getApplicationContext(), "Error : Database Error Code = " + error.getCode(), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * The config flags choose the mode. When isEnable is false, no view is filled. When isEid or
     * isTomorrowEid is set, the Eid view replaces the location controls and no timetable is
     * computed. Otherwise the area is resolved and the timetable is filled in.
     */
    private void setRojaSchedule(RojaSchedule rojaSchedule) {
        this.rojaSchedule = rojaSchedule;
        if (rojaSchedule.getConfig().isIsEnable()) {
            if (rojaSchedule.getConfig().isIsEid()) {
                rlEidView.setVisibility(View.VISIBLE);
                btnLocation.setVisibility(View.GONE);
                ivLocation.setVisibility(View.GONE);
            } else if (rojaSchedule.getConfig().isIsTomorrowEid()) {
                rlEidView.setVisibility(View.VISIBLE);
                btnLocation.setVisibility(View.GONE);
                ivLocation.setVisibility(View.GONE);
            } else {
                rlEidView.setVisibility(View.GONE);
                btnLocation.setVisibility(View.VISIBLE);
                ivLocation.setVisibility(View.VISIBLE);
                //load selected location
                if (HolidaySettings.getInstance().isLocationSelected()) {
                    selectedArea = HolidaySettings.getInstance().getSelectedLocation();
                } else {
                    //if not selected default Dhaka
                    for (int i = 0; i < rojaSchedule.getLocations().size(); i++) {
                        if (rojaSchedule.getLocations().get(i).getNameEnglish().equals("Dhaka")) {
                            Area area = new Area();
                            area.setId(rojaSchedule.getLocations().get(i).getLocationId());
                            area.setName(rojaSchedule.getLocations().get(i).getNameEnglish());
                            area.setNameBangla(rojaSchedule.getLocations().get(i).getNameBangla());
                            selectedArea = area;
                        }
                    }
                }
                // Needs selectedArea to be set by this point, either from settings or from a Dhaka
                // location.
                btnLocation.setText(selectedArea.getNameBangla());
                populateDataToViews();
            }
        }

        // Runs in every mode, including a disabled config, so the spinner is replaced by the
        // content whichever branch was taken.
        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Must run after selectedArea and rojaSchedule are set, because prepareRojaSchedule reads both
     * and the steps below read the rebuilt rojaList.
     */
    private void populateDataToViews() {
        prepareRojaSchedule();

        if (isRojaStarted()) {
            for (StandardTime standardTime : rojaList) {
                if (standardTime.getMonthIndex() == monthIndex && standardTime.getDateIndex() == dateIndex) {
                    currentRoja = standardTime;
                    break;
                }
            }

            tvWillStart.setVisibility(View.GONE);
            rlSeheriContainer.setVisibility(View.VISIBLE);
            rlRojaCount.setVisibility(View.VISIBLE);
        } else {
            // Today has no entry, so the first entry is the reference. Example: first entry 10
            // April. Today 20 April is later in the same month and shows the fixed message. Today
            // 5 April shows a days-left count of 5.
            currentRoja = rojaList.get(0);
            rlRojaCount.setVisibility(View.GONE);
            tvWillStart.setVisibility(View.VISIBLE);
            rlSeheriContainer.setVisibility(View.GONE);
            if ((dateIndex > (currentRoja.getDateIndex())) && monthIndex == currentRoja.getMonthIndex()) {
                tvWillStart.setText("ঈদ মোবারক");
            } else if (monthIndex > (currentRoja.getMonthIndex())) {
                tvWillStart.setText("ঈদ মোবারক");
            } else {
                tvWillStart.setText("শুরু হতে " + HolidayUtil.convertEnglishCharToBangla(dayLeftToStart() + "") + " দিন বাকি");
            }
        }

        // Rebuilt from every location in the schedule, not only the selected one, so the dialog
        // offers all areas.
        areaList.clear();
        for (Location location : rojaSchedule.getLocations()) {
            Area area = new Area();
            area.setId(location.getLocationId());
            area.setName(location.getNameEnglish());
            area.setNameBangla(location.getNameBangla());
            areaList.add(area);
        }

        tvRojaCount.setText(HolidayUtil.convertEnglishCharToBangla(currentRoja.getRojarNumber() + ""));
        // monthIndex - 1 passes the zero-based month. dayIndex is used as Calendar gave it.
        String today = HolidayUtil.convertEnglishCharToBangla(dateIndex + "") + " " + HolidayUtil.getMonthNameBng(monthIndex - 1)
                + ", " + HolidayUtil.getBanglaFullDayName(dayIndex);
        tvToday.setText(today);

        // Hours and minutes are converted separately, and minutes are padded to two digits.
        String iftar = HolidayUtil.convertEnglishCharToBangla(currentRoja.getIftarHour() + "") + ":" +
                HolidayUtil.convertEnglishCharToBangla(String.format(Locale.ENGLISH, "%02d", currentRoja.getIftarMinute()));
        // Seheri uses the same formatting, so a time of 4 hours and 7 minutes shows as 4:07 in
        // Bangla digits.
        String seheri = HolidayUtil.convertEnglishCharToBangla(currentRoja.getSeheriHour() + "") + ":" +
                HolidayUtil.convertEnglishCharToBangla(String.format(Locale.ENGLISH, "%02d", currentRoja.getSeheriMinute()));
        tvTodayIftar.setText(iftar);
        tvTodaySeheri.setText(seheri);
    }


    /**
     * True only when some entry's month and date equal today's. An empty list gives false.
     */
    private boolean isRojaStarted() {
        for (StandardTime standardTime : rojaList) {
            if (standardTime.getMonthIndex() == monthIndex && standardTime.getDateIndex() == dateIndex) {
                return true;
            }
        }
        return false;
    }

    private int dayLeftToStart() {
        // Counts the days from today to the first entry's date in this year, across month ends.
        // For example, a first entry dated 2 March with today as 27 February gives 3 (or 4).
        Calendar start = Calendar.getInstance();
        // Calendar months are zero-based, hence the -1. The time of day is left as now, which
        // DAY_OF_YEAR ignores. The caller reaches this only when today is before the first entry,
        // so the count is at least 1.
        start.set(start.get(Calendar.YEAR), rojaList.get(0).getMonthIndex() - 1, rojaList.get(0).getDateIndex());
        return start.get(Calendar.DAY_OF_YEAR) - Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }


    /**
     * Does nothing before the first snapshot. The current area id is passed as a string, or as an
     * empty string when no area is chosen.
     */
    private void showLocationDialog() {
        if (rojaSchedule != null) {
            String areaId = "";
            if (selectedArea != null) {
                areaId = selectedArea.getId() + "";
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            AreaListDialogFragment.newInstance(areaList, areaId)
                    .show(fragmentManager, "dialog_plain_dialog");
        }
    }

    /**
     * Delivered on the main thread, so views can be touched directly. A null area is ignored.
     * Otherwise the choice is stored in HolidaySettings and the timetable is recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAreaSelected(OnAreaSelected onAreaSelected) {
        selectedArea = onAreaSelected.getSelectedArea();
        if (selectedArea != null) {
            btnLocation.setText(selectedArea.getNameBangla());
            HolidaySettings.getInstance().setLocationSelected(true);
            HolidaySettings.getInstance().setSelectedLocation(selectedArea);
            populateDataToViews();
            HolidayUtil.showLongToast(getApplicationContext(), "Successfully Changed");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check keeps a second register call from reaching EventBus, which
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here means area events are received only while the activity is started.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops further onDataChange calls from touching views after the
        // activity is gone.
        if (rojaScheduleReference != null) {
            rojaScheduleReference.removeEventListener(rojaScheduleListener);
        }
        super.onDestroy();
    }

    /**
     * Returns without touching rojaList when no area is chosen. Otherwise it looks up the area by
     * id, then by English name, then falls back to Dhaka. Within each loop, later matches
     * overwrite earlier ones.
     */
    private void prepareRojaSchedule() {
        if (selectedArea == null) {
            return;
        }

        Location currentLocation = null;

        // Cleared first, so entries do not pile up across snapshots or area changes.
        rojaList.clear();

        for (Location location : rojaSchedule.getLocations()) {
            if (location.getLocationId() == selectedArea.getId()) {
                currentLocation = location;
            }
        }
        if (currentLocation == null) {
            for (Location location : rojaSchedule.getLocations()) {
                if (location.getNameEnglish().equals(selectedArea.getName())) {
                    currentLocation = location;
                }
            }
        }

        // An area that matches no location any more falls back to the Dhaka default.
        if (currentLocation == null) {
            for (Location location : rojaSchedule.getLocations()) {
                if (location.getNameEnglish().equals("Dhaka")) {
                    currentLocation = location;
                    btnLocation.setText(location.getNameBangla());
                }
            }
        }

        // Precondition: a location matched selectedArea, or the schedule has Dhaka.
        for (StandardTime standardTime : rojaSchedule.getStandardTime()) {

            //seheri minute calculate

            int seheriMinute = standardTime.getSeheriMinute();
            int seheriHour = standardTime.getSeheriHour();

            int iftarMinute = standardTime.getIftarMinute();
            int iftarHour = standardTime.getIftarHour();

            // Example: a standard seheri of 4:55 with an increment of 7 gives 62, which becomes
            // 5:02. An offset of 5 gives exactly 60, which becomes 5:00. A decrement of 5 from
            // 4:03 gives -2, which becomes 3:58.
            if (currentLocation.isIsSeheriIncrement()) {
                seheriMinute = standardTime.getSeheriMinute() + currentLocation.getSeheriMinute();
                if (seheriMinute == 60) {
                    seheriHour = (seheriHour + 1);
                    seheriMinute = 0;
                } else if (seheriMinute > 60) {
                    seheriMinute = (seheriMinute - 60);
                    seheriHour = (seheriHour + 1);
                }
            } else {
                seheriMinute = standardTime.getSeheriMinute() - currentLocation.getSeheriMinute();
                if (seheriMinute < 0) {
                    seheriMinute = (seheriMinute + 60);
                    seheriHour = (seheriHour - 1);
                }
            }

            // Iftar follows the same rules. A standard 18:20 with a decrement of 25 gives -5,
            // which becomes 17:55.
            if (currentLocation.isIsIftarMinuteIncrement()) {
                iftarMinute = standardTime.getIftarMinute() + currentLocation.getIftarMinute();
                if (iftarMinute == 60) {
                    iftarHour = (iftarHour + 1);
                    iftarMinute = 0;
                } else if (iftarMinute > 60) {
                    iftarMinute = (iftarMinute - 60);
                    iftarHour = (iftarHour + 1);
                }

            } else {
                iftarMinute = standardTime.getIftarMinute() - currentLocation.getIftarMinute();
                if (iftarMinute < 0) {
                    iftarMinute = (iftarMinute + 60);
                    iftarHour = (iftarHour - 1);
                }
            }

            // Fresh objects leave the schedule's standard times unchanged, so a later area change
            // shifts from the base values and not from values already shifted.
            StandardTime standardTimeTemp = new StandardTime();
            standardTimeTemp.setDateIndex(standardTime.getDateIndex());
            standardTimeTemp.setDayIndex(standardTime.getDayIndex());
            standardTimeTemp.setMonthIndex(standardTime.getMonthIndex());
            standardTimeTemp.setIftarHour(iftarHour);
            standardTimeTemp.setIftarMinute(iftarMinute);
            standardTimeTemp.setSeheriMinute(seheriMinute);
            standardTimeTemp.setSeheriHour(seheriHour);
            standardTimeTemp.setRojarNumber(standardTime.getRojarNumber());
            rojaList.add(standardTimeTemp);
            ramjanAdapter.notifyDataSetChanged();
        }


    }


    /**
     * The listed test devices receive test ads. The banner is requested only when the device is
     * online at this point. Otherwise it is hidden and no request is made.
     */
    private void initAdmob() {
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_pub_id));
        final AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B9B7E72751FB106ED5A35D20EF745EA4")
                .addTestDevice("FB64D66498B55E293213CB5CDC8AEB4A")
                .addTestDevice("DFD9F777BD2CD7970AF9E0DA00368401")
                .addTestDevice("D253511CB0365A2900DC9B9A5E7F47EE")
                .build();
        if (HolidayUtil.isNetworkConnected(getApplicationContext())) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Makes the banner visible again whenever an ad arrives.
                HolidayUtil.printLog("RAMADAN", "Ad Loaded");
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                HolidayUtil.printLog("RAMADAN", "Ad Load Failed");
                // A failure hides the banner only when the device is offline. A failure while
                // online leaves it visible.
                if (!HolidayUtil.isNetworkConnected(getApplicationContext())) {
                    mAdView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

        });
    }
}
