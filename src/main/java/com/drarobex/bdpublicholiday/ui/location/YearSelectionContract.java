/*
 * Pairs the year selection screen's view and presenter: the presenter handles the show-holidays
 * and location button clicks, and the view can navigate to home.
 */
package com.drarobex.bdpublicholiday.ui.location;

import com.drarobex.bdpublicholiday.ui.BasePresenter;
import com.drarobex.bdpublicholiday.ui.BaseView;

public interface YearSelectionContract {

    interface YearSelectioniew extends BaseView {
        void navigateToHome();
    }

    interface YearSelectionPresenter extends BasePresenter {
        void onShowHolidaysBtnClicked();

        void onLocationBtnClicked();
    }
}
