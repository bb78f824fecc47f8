/*
 * Presenter for the year selection screen: a show-holidays click tells the view to navigate home,
 * while location clicks, resume and start do nothing.
 */
package com.drarobex.bdpublicholiday.ui.location.presenter;

import com.drarobex.bdpublicholiday.ui.location.YearSelectionContract;

public class YearSelecetionPresenterImpl implements YearSelectionContract.YearSelectionPresenter {
    YearSelectionContract.YearSelectioniew mYearView;

    public YearSelecetionPresenterImpl(YearSelectionContract.YearSelectioniew yearView) {
        mYearView = yearView;
    }

    @Override
    public void onDestroy() {
        // Drops the view reference, so a call to onShowHolidaysBtnClicked after this throws a
        // NullPointerException.
        mYearView = null;
    }

    @Override
    public void onShowHolidaysBtnClicked() {
        mYearView.navigateToHome();
    }

    @Override
    public void onLocationBtnClicked() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void start() {
    }
}
