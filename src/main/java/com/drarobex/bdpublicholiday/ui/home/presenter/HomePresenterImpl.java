/*
 * Passes the home menu's list and calendar choices on to the home view. It keeps no other state,
 * and onDestroy clears the view reference.
 */
package com.drarobex.bdpublicholiday.ui.home.presenter;

import com.drarobex.bdpublicholiday.ui.home.HomeContract;

public class HomePresenterImpl implements HomeContract.HomePresenter {

    private HomeContract.HomeView mHomeView;

    public HomePresenterImpl(HomeContract.HomeView homeView) {
        mHomeView = homeView;

    }


    @Override
    public void onResume() {

    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        mHomeView = null;
    }

    @Override
    public void onMenuCalenderClick() {
        // Calls the view directly, so it needs the view to still be set.
        mHomeView.showCalenderView();

    }

    @Override
    public void onMenuListClick() {
        // Ignored once onDestroy has run.
        if (mHomeView != null) {
            mHomeView.showListView();
        }
    }

}
