/*
 * Lets the user pick which year's public holiday list to show, and makes sure that year's data is
 * on the device before asking for the list. On creation it first migrates stored data when the
 * migration flag is off, then loads the app config, turns its past, current and next year entries
 * into yearList and picks selectedYear. The year row opens a list dialog, and its choice comes
 * back as an OnYearSelected event, which is received only between onStart and onStop. The show
 * button is handed to the presenter, and navigateToHome, called through the view contract, runs
 * loadYearData. That method downloads missing year data or asks for a connection before posting
 * the year and show-list events.
 */
package com.drarobex.bdpublicholiday.ui.location.view;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drarobex.bdpublicholiday.HolidayApplication;
import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.domain.BusinessLogic;
import com.drarobex.bdpublicholiday.domain.entities.appconfig.AppConfig;
import com.drarobex.bdpublicholiday.domain.entities.appconfig.CurrentYear;
import com.drarobex.bdpublicholiday.domain.entities.appconfig.NextYear;
import com.drarobex.bdpublicholiday.domain.entities.appconfig.PastYear;
import com.drarobex.bdpublicholiday.domain.entities.appconfig.Years;
import com.drarobex.bdpublicholiday.domain.entities.currentyeardata.YearData;
import com.drarobex.bdpublicholiday.errorbundle.HolidayException;
import com.drarobex.bdpublicholiday.event.OnShowHolidayList;
import com.drarobex.bdpublicholiday.event.OnYearChanged;
import com.drarobex.bdpublicholiday.event.OnYearSelected;
import com.drarobex.bdpublicholiday.libs.fancydialog.Animation;
import com.drarobex.bdpublicholiday.libs.fancydialog.FancyAlertDialog;
import com.drarobex.bdpublicholiday.libs.fancydialog.FancyAlertDialogListener;
import com.drarobex.bdpublicholiday.libs.fancydialog.Icon;
import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.ui.location.YearSelectionContract;
import com.drarobex.bdpublicholiday.ui.location.model.Year;
import com.drarobex.bdpublicholiday.ui.location.presenter.YearSelecetionPresenterImpl;
import com.drarobex.bdpublicholiday.utils.HolidayUtil;
import com.onesignal.OneSignal;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YearFragment extends Fragment implements YearSelectionContract.YearSelectioniew, View.OnClickListener {
    ProgressDialog mProgressDialog;
    Button btnShowHolidayList;
    RelativeLayout rlYear;
    YearSelectionContract.YearSelectionPresenter mPresenter;
    TextView tvYear;
    boolean isDataLoaded = false;
    /**
     * Built by filterYearData as up to three entries, in past, current, next order, and handed to
     * the year dialog. It stays empty when the device year is neither the config's current year
     * nor its next year.
     */
    ArrayList<Year> yearList = new ArrayList<>();
    /**
     * The year whose data is checked and shown. filterYearData sets it and OnYearSelected events
     * replace it; it is null when no list entry matches.
     */
    Year selectedYear;
    boolean isHolidayDataCompleted = false;
    /**
     * Set to true once the config request or a year data request has finished, whether it
     * succeeded or failed.
     */
    boolean isYearDataCompleted = false;
    /**
     * Null until the config loads; loadYearData treats null as the case for showing the internet
     * dialog.
     */
    AppConfig appConfig;
    boolean blockedYearClicked = true;

    public YearFragment() {
        // Required empty public constructor
    }

    public static YearFragment newInstance() {
        return new YearFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_year, container, false);
        btnShowHolidayList = view.findViewById(R.id.btnShowHolidayList);
        rlYear = view.findViewById(R.id.rlYear);
        tvYear = view.findViewById(R.id.tvYear);

        init();

        return view;
    }

    private void init() {
        // The user cannot cancel this dialog, so it stays up until a load callback dismisses it.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("Please wait. Loading Data . . .");
        mProgressDialog.setCancelable(false);

        btnShowHolidayList.setOnClickListener(this);
        rlYear.setOnClickListener(this);
        // Created here and released in onDestroy.
        mPresenter = new YearSelecetionPresenterImpl(this);

        // Data not yet migrated is migrated first when online, as Try Again does, and the config
        // loads after it.
        if (HolidaySettings.getInstance().isDataMigratedToV2()) {
            mProgressDialog.show();
            loadYear();
        } else if (!HolidayUtil.isNetworkConnected(getActivity())) {
            requireInternetDialog();
        } else {
            mProgressDialog.show();
            migrateData();
        }
    }

    /**
     * Shown when migration cannot start offline, or when loadYearData runs without a loaded
     * config. Ignore Update only puts the device year into tvYear; appConfig stays null, so a
     * later call to loadYearData brings this dialog back.
     */
    private void requireInternetDialog() {
        new FancyAlertDialog.Builder(getActivity())
                .setTitle("No Internet!")
                .setBackgroundColor(Color.parseColor("#28A792"))
                .setMessage("A new holiday data is available. To get the data please turn on your internet.")
                .setNegativeBtnText("Ignore Update")
                .setPositiveBtnBackground(Color.parseColor("#28A792"))
                .setPositiveBtnText("Try Again")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setIcon(R.drawable.ic_info, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {
                        HolidayApplication.getInstance().getTracker().trackEvent("requireInternetDialog_positive_clicked");

                        // Back online: the same migrate-then-load path that init takes when
                        // connected.
                        if (HolidayUtil.isNetworkConnected(getActivity())) {
                            mProgressDialog.show();
                            migrateData();
                        } else {
                            HolidayApplication.getInstance().getTracker().trackEvent("requireInternetDialog_nointernet");

                            // While still offline, the same dialog is rebuilt after one second.
                            // This repeats on every Try Again until the network is up or the user
                            // ignores it, or leaves this screen.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The fragment may have been removed during the delay, and
                                    // getActivity would then return null.
                                    if (!isAdded()) return;
                                    // The application context is used, so the toast does not
                                    // depend on the fragment's activity.
                                    Toasty.error(HolidayApplication.getInstance().getApplicationContext(), "Please turn on your internet connection to get the updates").show();
                                    requireInternetDialog();
                                }
                            }, 1000);
                        }
                    }
                })
                .OnNegativeClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {
                        Toasty.warning(HolidayApplication.getInstance().getApplicationContext(), "You ignored the update. So you may see old holiday list.").show();
                        HolidayApplication.getInstance().getTracker().trackEvent("requireInternetDialog_negative_clicked");
                        tvYear.setText("" + HolidayUtil.getCurrentYear());
                    }
                })
                .build();
    }

    /**
     * Migrates stored data through the business logic. On success the flag is saved, so later
     * starts go straight to loadYear, and the progress dialog stays up for loadYear to dismiss. On
     * error the flag is reset to false, so the next init tries again, and the failure is only
     * reported; no config is loaded, so appConfig stays null.
     */
    private void migrateData() {
        HolidayApplication.getInstance().getBusinessLogic().migrateToV2(new BusinessLogic.CallbackMigration() {
            @Override
            public void onMigrationSuccessful() {
                HolidaySettings.getInstance().setDataMigratedToV2(true);
                HolidayApplication.getInstance().getTracker().trackEvent("migration_success");
                sendTagToOneSignal("migrated", "true");
                // now load the year list from the app config
                loadYear();
            }

            @Override
            public void onMigrationError(HolidayException exception) {
                if (mProgressDialog != null) {
                    if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                }

                HolidayApplication.getInstance().getTracker().trackEvent("migration_failed");
                HolidaySettings.getInstance().setDataMigratedToV2(false);
                sendTagToOneSignal("migrated", "false");
                HolidayApplication.getInstance().getTracker().trackCrash(exception);
                HolidayApplication.getInstance().getTracker().trackEvent("migration_error");
            }
        });
    }

    /**
     * Any exception from tagging is caught and reported, so a tagging failure does not break the
     * migration callback that called it.
     */
    private void sendTagToOneSignal(String key, String value) {
        try {
            OneSignal.sendTag(key, value);
        } catch (Exception e) {
            e.printStackTrace();
            HolidayApplication.getInstance().getTracker().trackCrash(e);
        }
    }


    /**
     * Fetches the app config. Success stores it and builds the year list. An error only dismisses
     * the dialog, leaving appConfig null and yearList empty, so the year dialog will not open.
     */
    private void loadYear() {
        HolidayApplication.getInstance().getBusinessLogic().getAppConfigData(new BusinessLogic.Callback<AppConfig>() {
            @Override
            public void onSuccess(AppConfig appData) {
                if (mProgressDialog != null) {
                    if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                }

                appConfig = appData;
                blockedYearClicked = false;

                isYearDataCompleted = true;
                filterYearData(appConfig.years);
            }

            @Override
            public void onError(HolidayException error) {
                if (mProgressDialog != null) {
                    if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                }

                isYearDataCompleted = true;
            }
        });
    }

    /**
     * Builds yearList around the device year. If the config's current year is the device year, the
     * list is the past entry if it is active, then the current entry, then the next entry if it is
     * active. If the config's next year is the device year, every entry moves back one slot.
     * Example: config current 2024 and next 2025 on a 2025 device gives 2024 (from the current
     * entry, when past is active), 2025 (from the next entry) and 2026, a copy of the next entry
     * with its year plus one. Any other device year adds nothing.
     */
    private void filterYearData(Years years) {
        int currentYear = HolidayUtil.getCurrentYear();
        int year = currentYear;
        PastYear pastYear = years.getPastYear();
        CurrentYear currentYearEntry = years.getCurrentYear();
        NextYear nextYear = years.getNextYear();

        if(currentYear != currentYearEntry.getYear() && currentYear != nextYear.getYear()){
            year = pastYear.getYear();
        }

        if(currentYearEntry.getYear() == currentYear){
            if(pastYear != null && pastYear.isIsActive()){
                Year itemPast = new Year();
                itemPast.setIsActive(pastYear.isIsActive());
                itemPast.setKey(pastYear.getKey());
                itemPast.setYear(pastYear.getYear());
                itemPast.setYearDisclaimer(pastYear.getYearDisclaimer());
                yearList.add(itemPast);
            }

            Year itemCurrent = new Year();
            itemCurrent.setIsActive(currentYearEntry.isIsActive());
            itemCurrent.setKey(currentYearEntry.getKey());
            itemCurrent.setYear(currentYearEntry.getYear());
            itemCurrent.setYearDisclaimer(currentYearEntry.getYearDisclaimer());
            yearList.add(itemCurrent);

            if(nextYear != null && nextYear.isIsActive()){
                Year itemNext = new Year();
                itemNext.setIsActive(nextYear.isIsActive());
                itemNext.setKey(nextYear.getKey());
                itemNext.setYear(nextYear.getYear());
                itemNext.setYearDisclaimer(nextYear.getYearDisclaimer());
                yearList.add(itemNext);
            }
        } else{
            if(nextYear.getYear() == currentYear){
                if(pastYear != null && pastYear.isIsActive()){
                    Year itemPast = new Year();
                    itemPast.setIsActive(currentYearEntry.isIsActive());
                    itemPast.setKey(currentYearEntry.getKey());
                    itemPast.setYear(currentYearEntry.getYear());
                    itemPast.setYearDisclaimer(currentYearEntry.getYearDisclaimer());
                    yearList.add(itemPast);
                }

                Year itemNextAsCurrent = new Year();
                itemNextAsCurrent.setIsActive(nextYear.isIsActive());
                itemNextAsCurrent.setKey(nextYear.getKey());
                itemNextAsCurrent.setYear(nextYear.getYear());
                itemNextAsCurrent.setYearDisclaimer(nextYear.getYearDisclaimer());
                yearList.add(itemNextAsCurrent);

                if(nextYear != null && nextYear.isIsActive()){
                    Year itemNextAsNext = new Year();
                    itemNextAsNext.setIsActive(nextYear.isIsActive());
                    itemNextAsNext.setKey(nextYear.getKey());
                    itemNextAsNext.setYear(nextYear.getYear() + 1);
                    itemNextAsNext.setYearDisclaimer(nextYear.getYearDisclaimer());
                    yearList.add(itemNextAsNext);
                }
            }
        }

        // Picks the saved year if it is still in the list, otherwise the entry for the device
        // year; with no saved choice the device-year entry is used directly. Example: saved 2023,
        // list 2024 and 2025, device 2024 gives 2024.
        if(HolidaySettings.getInstance().isYearSelected()){
            Year saveYear = HolidaySettings.getInstance().getSelectedYear();
            if(saveYear != null){
                for (Year item : yearList) {
                    if(saveYear != null && saveYear.getYear() == item.getYear()){
                        selectedYear = item;
                        break;
                    }
                }

                if(selectedYear == null){
                    for (Year entry : yearList) {
                        if(currentYear == entry.getYear()){
                            selectedYear = entry;
                            break;
                        }
                    }
                }
            } else{
                for (Year yearItem : yearList) {
                    if(currentYear == yearItem.getYear()){
                        selectedYear = yearItem;
                        break;
                    }
                }
            }
        }

        else{
            for (Year yearItem : yearList) {
                if(currentYear == yearItem.getYear()){
                    selectedYear = yearItem;
                    break;
                }
            }
        }

        // When nothing matches, tvYear is left unchanged and selectedYear stays null, which sends
        // loadYearData down the old-data path.
        if (selectedYear != null) {
            tvYear.setText(""+selectedYear.getYear());
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment's own teardown.
        mPresenter.onDestroy();
        super.onDestroy();

    }

    @Override
    public void navigateToHome() {
        loadYearData();
    }

    @Override
    public void logAnalytics(String screenName, int type, String value) {

    }

    @Override
    public void logCrashReport(Throwable exception, String message) {

    }


    /**
     * Decides what to do for selectedYear. With no config it asks for internet. Current-year data
     * always counts as present. Next-year and past-year data count as present only if their
     * settings flags say so. Any other year, such as the one added past the config's next year,
     * counts as present. Example: next year 2025 selected, flag off, online: 2025 is downloaded
     * and then shown.
     */
    private void loadYearData() {
        if(appConfig != null && selectedYear == null){
            // No config year matches the device year, so the data already on the device is shown.
            showOldHolidayData();
        } else if(appConfig != null){
            // check whether the selected year's data was downloaded or not
            boolean isDataLoaded = false;
            if (appConfig.getYears().getCurrentYear().getYear() == selectedYear.getYear()) {
                isDataLoaded = true;
            } else if (appConfig.getYears().getNextYear().getYear() == selectedYear.getYear()) {
                boolean isNext = HolidaySettings.getInstance().isNextDataLoaded();
                if (isNext) {
                    isDataLoaded = true;
                }
            } else if (appConfig.getYears().getPastYear().getYear() == selectedYear.getYear()) {
                boolean isPast = HolidaySettings.getInstance().isPastDataLoaded();
                if (isPast) {
                    isDataLoaded = true;
                }
            } else {
                isDataLoaded = true;
            }

            if (isDataLoaded) {
                showHolidayData();
            } else{
                if(HolidayUtil.isNetworkConnected(getActivity())){
                    loadSpecificYearData(selectedYear.getYear());
                } else{
                    showNoInternetToGetYearData();
                }
            }
        } else{
            requireInternetDialog();
        }
    }

    /**
     * Saves the selection so the next filterYearData prefers it, then posts the year change before
     * the show-list event.
     */
    private void showHolidayData() {
        HolidaySettings.getInstance().setYearSelected(true);
        HolidaySettings.getInstance().setSelectedYear(selectedYear);
        EventBus.getDefault().post(new OnYearChanged(""+selectedYear.getYear()));
        EventBus.getDefault().post(new OnShowHolidayList());
    }

    /**
     * Shows the list without saving or announcing a year, so the stored selection stays as it was.
     */
    private void showOldHolidayData() {
        EventBus.getDefault().post(new OnShowHolidayList());
    }


    /**
     * Downloads one year's holiday data with the progress dialog up. The returned YearData is not
     * used here: success goes straight to showHolidayData, while an error only dismisses the
     * dialog and leaves the user on this screen.
     */
    private void loadSpecificYearData(int year) {
        mProgressDialog.show();
        HolidayApplication.getInstance().getBusinessLogic().getHolidayData(year, new BusinessLogic.Callback<YearData>() {
            @Override
            public void onSuccess(YearData yeadData) {
                if (mProgressDialog != null) {
                    if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                }

                showHolidayData();
            }

            @Override
            public void onError(HolidayException error) {
                if (mProgressDialog != null) {
                    if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                }

                isYearDataCompleted = true;
            }
        });
    }

    private void showYearDialog() {
        // Opens only when the list has entries. The current choice is passed as year text, or as
        // an empty string when none is selected.
        if (yearList != null && yearList.size() > 0) {
            String selectedYearId = "";
            if (selectedYear != null) {
                selectedYearId = "" + selectedYear.getYear();
            }
            FragmentManager fm = getActivity().getSupportFragmentManager();
            YearListDialogFragment yearListDialogFragment = YearListDialogFragment.newInstance(yearList, selectedYearId);
            yearListDialogFragment.show(fm, "dialog_plain_dialog");
        }
    }

    /**
     * Delivered on the main thread, and only while registered between onStart and onStop. It only
     * updates the choice and its label; nothing loads until loadYearData runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYearSelected(OnYearSelected event) {
        selectedYear = event.getSelectedYear();
        if (selectedYear != null) {
            tvYear.setText(""+selectedYear.getYear());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnShowHolidayList:
                mPresenter.onShowHolidaysBtnClicked();
                break;
            case R.id.rlYear:
                showYearDialog();
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Guarded so a repeated onStart does not register this fragment twice.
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
     * Asks for a connection to download selectedYear's data. When online, Try Again reruns
     * loadYearData, which checks and downloads again; when still offline it rebuilds this dialog
     * at once, with no delay. Cancel only logs, so nothing is loaded.
     */
    private void showNoInternetToGetYearData() {
        new FancyAlertDialog.Builder(getActivity())
                .setTitle("No Internet!")
                .setBackgroundColor(Color.parseColor("#28A792"))
                .setMessage("To get "+ selectedYear.getYear()+" holiday data. You need internet connection only for first time." )
                .setNegativeBtnText("Cancel")
                .setPositiveBtnBackground(Color.parseColor("#28A792"))
                .setPositiveBtnText("Try Again")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setIcon(R.drawable.ic_info, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {
                        HolidayApplication.getInstance().getTracker().trackEvent("nointernet_positive_clicked");
                        if(HolidayUtil.isNetworkConnected(getActivity())){
                            loadYearData();
                        } else{
                            HolidayApplication.getInstance().getTracker().trackEvent("nointernet_again");
                            showNoInternetToGetYearData();
                        }
                    }
                })
                .OnNegativeClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {
                        HolidayApplication.getInstance().getTracker().trackEvent("nointernet_negative_clicked");
                    }
                })
                .build();
    }

}
