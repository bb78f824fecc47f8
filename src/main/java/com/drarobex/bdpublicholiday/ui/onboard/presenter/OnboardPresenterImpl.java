/*
 * Decides what the onboarding buttons do. Skip goes straight to the data handler screen. The right
 * button advances one slide while its label is empty and navigates once the label has text. The
 * view reference is kept until onDestroy clears it, and every handler checks it for null, so
 * clicks after that do nothing.
 */
package com.drarobex.bdpublicholiday.ui.onboard.presenter;

import android.text.TextUtils;
import android.view.View;

import com.drarobex.bdpublicholiday.ui.onboard.OnboardContract;

public class OnboardPresenterImpl implements OnboardContract.OnboardPresenter {

    private OnboardContract.OnboardView mOnboardView;

    public OnboardPresenterImpl(OnboardContract.OnboardView onboardView) {
        mOnboardView = onboardView;
    }

    @Override
    public void onBtnSkipClick(View view) {
        if (mOnboardView != null) {
            mOnboardView.navigateToDataHandler();
        }
    }

    @Override
    public void onBtnRightClick(View view) {
        if (mOnboardView != null) {
            // An empty label marks a middle slide; the activity sets a non-empty label only when
            // the last page is selected, so the same button both advances and finishes.
            if (TextUtils.isEmpty(mOnboardView.getBtnRightText())) {
                mOnboardView.showNextSlide();
            } else {
                mOnboardView.navigateToDataHandler();
            }
        }
    }


    @Override
    public void onResume() {

    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        // After this, both click handlers skip their work through the null checks instead of
        // calling into the released view.
        mOnboardView = null;
    }
}
