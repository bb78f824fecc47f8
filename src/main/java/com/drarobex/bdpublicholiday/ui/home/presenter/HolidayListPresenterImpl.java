/*
 * Loads one year's holidays in one category and turns them into the sectioned model that the list
 * view shows. getData shows progress, picks the year and the view's holiday type, and starts the
 * matching interactor load with this presenter as listener. onSuccess builds one Section per month
 * with one Item per holiday, wraps them in a DataPresenter kept in a field, and hands that to the
 * view. onError shows and logs the message. Nothing loads until getData is called, and onDestroy
 * drops the view so late results are ignored.
 */
package com.drarobex.bdpublicholiday.ui.home.presenter;

import com.drarobex.bdpublicholiday.Constants;
import com.drarobex.bdpublicholiday.api.responselayer.database.Holiday;
import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.ui.home.HomeContract;
import com.drarobex.bdpublicholiday.ui.home.model.MonthWiseHolidayInteractorImpl;
import com.drarobex.bdpublicholiday.ui.home.view.sectioned_list.DataPresenter;
import com.drarobex.bdpublicholiday.ui.home.view.sectioned_list.Item;
import com.drarobex.bdpublicholiday.ui.home.view.sectioned_list.Section;
import com.drarobex.bdpublicholiday.utils.HolidayUtil;
import com.drarobex.bdpublicholiday.utils.MonthWiseHoliday;

import java.util.ArrayList;

public class HolidayListPresenterImpl implements HomeContract.HolidayListPresenter, HomeContract.OnDataLoadCompleteListener {

    private HomeContract.HolidayListView mHolidayListView;
    private HomeContract.MonthWiseHolidayInteractor mMonthWiseHolidayInteractor;
    /**
     * Holds the model built by the last successful load; each successful load replaces it.
     */
    private DataPresenter listDataPresenter;

    public HolidayListPresenterImpl(HomeContract.HolidayListView view) {
        mHolidayListView = view;
        mMonthWiseHolidayInteractor = new MonthWiseHolidayInteractorImpl();
    }

    @Override
    public void onSuccess(ArrayList<MonthWiseHoliday> list) {

        if (mHolidayListView != null) {
            mHolidayListView.hidePregress();

            // A null list only hides progress; the user sees no message and no data.
            if (list == null)
                return;

            // An empty list shows the fixed English text "No Holiday", whatever the language
            // setting.
            if (list.size() > 0) {

                ArrayList<Section> SectionList = new ArrayList<>();
                // sectionIndex counts only months whose holiday list is non-null, so it can differ
                // from i. For example, if month 0 has a null list and month 1 has a list, month
                // 1's section gets index 0.
                int sectionIndex = 0;

                for (int i = 0; i < list.size(); i++) {

                    ArrayList<Item> ItemList = new ArrayList<>();

                    // A month with a non-null but empty list still gets a section, with no items
                    // in it.
                    if (list.get(i).getHolidayList() != null) {
                        for (int j = 0; j < list.get(i).getHolidayList().size(); j++) {

                            Holiday holiday = list.get(i).getHolidayList().get(j);
                            // Builds a label such as "21, " followed by the month's short name.
                            // The Bangla label converts the same digits and uses the Bangla short
                            // name.
                            String day_Name = holiday.getDayNumber() + ", " + list.get(i).getShortName();
                            String day_Name_bang = HolidayUtil.convertEnglishCharToBangla(holiday.getDayNumber() + "") + ", " + list.get(i).getShortNameBng();

                            // j is the holiday's position inside its month; it restarts at 0 in
                            // each section.
                            Item item = new Item(holiday.getTitle(), holiday.getTitleBng(), j, day_Name, day_Name_bang);
                            item.setHoliday(holiday);
                            ItemList.add(item);
                        }


                        // Section titles come from the list index i, so the order of the list
                        // decides which month name each section gets.
                        Section section = new Section(HolidayUtil.getMonthName(i), HolidayUtil.getMonthNameBng(i), ItemList, sectionIndex);
                        SectionList.add(section);
                        sectionIndex = sectionIndex + 1;
                    }
                }

                listDataPresenter = new DataPresenter(SectionList);
                // The view receives the same instance that is kept in listDataPresenter.
                mHolidayListView.onDataLoaded(listDataPresenter);

            } else {
                mHolidayListView.showMessage("No Holiday");
            }
        }
    }

    @Override
    public void onError(Throwable e, String message) {

        if (mHolidayListView != null) {
            mHolidayListView.hidePregress();
            // The message is shown to the user and also sent with the throwable to the crash
            // report.
            mHolidayListView.showMessage(message);
            mHolidayListView.logCrashReport(e, message);
        }
    }

    @Override
    public void onResume() {}

    @Override
    public void start() {}

    @Override
    public void onDestroy() {
        // After this call, the callbacks and getData do nothing.
        mHolidayListView = null;
    }

    @Override
    public void getData() {

        if (mHolidayListView != null) {
            mHolidayListView.showProgress();

            // The year chosen in settings when there is one, as the calendar presenter uses.
            int year = HolidaySettings.getInstance().isYearSelected()
                    ? HolidaySettings.getInstance().getSelectedYear().getYear() : HolidayUtil.getCurrentYear();
            // Read on every getData call, so calling it again after the type changes loads the
            // other category.
            int type = mHolidayListView.getHolidayType();

            // A type outside the HOLIDAY_* codes loads nothing, and the progress indicator stays
            // visible.
            switch (type) {
                case Constants.HOLIDAY_PUBLIC:
                    mMonthWiseHolidayInteractor.getMonthWiseHoliday(year, HolidayListPresenterImpl.this);
                    break;
                case Constants.HOLIDAY_PRIMARY:
                    mMonthWiseHolidayInteractor.getMonthWisePrimaryHoliday(year, HolidayListPresenterImpl.this);
                    break;
                case Constants.HOLIDAY_SECONDARY:
                    mMonthWiseHolidayInteractor.getMonthWiseSecondaryHoliday(year, HolidayListPresenterImpl.this);
                    break;
                case Constants.HOLIDAY_BANK:
                    mMonthWiseHolidayInteractor.getMonthWiseBankHoliday(year, HolidayListPresenterImpl.this);
                    break;
                case Constants.HOLIDAY_OPTIONAL:
                    // This is the last case, so no break is needed.
                    mMonthWiseHolidayInteractor.getMonthWiseOptionalHoliday(year, HolidayListPresenterImpl.this);
            }
        }
    }
}
