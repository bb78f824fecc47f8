/*
 * Pairs the About screen's presenter and view: the presenter receives click events, and the view
 * carries out the browser and email actions that need Android.
 */
package com.drarobex.bdpublicholiday.ui.about;

import com.drarobex.bdpublicholiday.ui.BasePresenter;
import com.drarobex.bdpublicholiday.ui.BaseView;

public interface AboutContract {

    interface AboutPresenter extends BasePresenter {

        void onRequestNewFeatureClick();

        void onAboutUsClick();

        void onContactWithUsClick();

        void onFacebookBtnClick();

        void onYoutubeBtnClick();

        void onTwitterBtnClick();

    }

    interface AboutView extends BaseView {
        void openUrlByBrowser(String url);

        void requestNewFeature();

        void makeContactWithUs();

    }
}
