package com.drarobex.bdpublicholiday.ui.splash;

import com.drarobex.bdpublicholiday.ui.BasePresenter;
import com.drarobex.bdpublicholiday.ui.BaseView;

public interface SplashContract {

  interface SplashView extends BaseView {

    void initFirebaseAnalytics();

    void navigateToOnBoard();

    void navigateToHome();

    /**
     * SplashActivity treats LOAD_DATA and UPDATE_DATA as separate screens and any other code as the
     * error case.
     */
    void navigateToDataHandler(int code);
  }

  interface SplashPresenter extends BasePresenter {

    void initApplication();
  }
}
