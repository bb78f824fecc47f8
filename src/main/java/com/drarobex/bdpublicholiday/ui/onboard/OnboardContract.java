/*
 * Declares the contract between the onboarding screen and its presenter: the presenter receives
 * the skip and right-button clicks, and the view exposes slide advancing, the right button's label
 * and leaving for the data handler screen.
 */
package com.drarobex.bdpublicholiday.ui.onboard;

import android.view.View;

import com.drarobex.bdpublicholiday.ui.BasePresenter;
import com.drarobex.bdpublicholiday.ui.BaseView;

public interface OnboardContract {

    interface OnboardPresenter extends BasePresenter {
        void onBtnSkipClick(View view);
        void onBtnRightClick(View view);
    }


    interface OnboardView extends BaseView {
        void showNextSlide();
        String getBtnRightText();
        void navigateToDataHandler();
    }
}
