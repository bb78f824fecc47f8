/*
 * Routes About-screen clicks to view actions. The click handlers check the stored view reference
 * and, if it is set, ask the view to open a social link in a browser or compose an email. The
 * presenter holds no state besides that reference. onDestroy clears the reference so that clicks
 * arriving later do nothing.
 */
package com.drarobex.bdpublicholiday.ui.about.presenter;

import com.drarobex.bdpublicholiday.Constants;
import com.drarobex.bdpublicholiday.ui.about.AboutContract;

public class AboutPresenterImpl implements AboutContract.AboutPresenter {

    private AboutContract.AboutView mAboutView;

    public AboutPresenterImpl(AboutContract.AboutView mAboutView) {
        this.mAboutView = mAboutView;
    }

    @Override
    public void onRequestNewFeatureClick() {
        if (mAboutView != null) {
            mAboutView.requestNewFeature();
        }
    }

    @Override
    public void onAboutUsClick() {

    }

    @Override
    public void onContactWithUsClick() {

        if (mAboutView != null) {
            mAboutView.makeContactWithUs();
        }
    }

    @Override
    public void onFacebookBtnClick() {

        if (mAboutView != null) {
            mAboutView.openUrlByBrowser("https://www.facebook.com/examplestudiopage/");
        }

    }

    @Override
    public void onYoutubeBtnClick() {
        if (mAboutView != null) {
            mAboutView.openUrlByBrowser(Constants.SOCIAL_YOUTUBE);
        }
    }

    @Override
    public void onTwitterBtnClick() {

        if (mAboutView != null) {
            mAboutView.openUrlByBrowser(Constants.SOCIAL_TWITTER);
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        // Dropping the reference lets the fragment be garbage-collected. Because of the null
        // checks above, any later handler call becomes a no-op.
        mAboutView = null;
    }
}
