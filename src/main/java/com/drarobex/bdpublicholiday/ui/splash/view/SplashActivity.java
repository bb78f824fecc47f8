/*
 * Launcher screen that shows a version label, creates SplashPresenterImpl with itself as the view,
 * and starts it in onCreate. The presenter then calls back into the navigate methods. Each
 * navigate method starts its target activity, finishes this one and applies the same slide
 * animation, so the splash is not kept on the back stack. onDestroy forwards to the presenter so
 * that late callbacks stop reaching this finished activity.
 */
package com.drarobex.bdpublicholiday.ui.splash.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarobex.bdpublicholiday.Constants;
import com.drarobex.bdpublicholiday.HolidayApplication;
import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.ui.navigation.view.NavigationActivity;
import com.drarobex.bdpublicholiday.ui.notifier.view.HandlerActivity;
import com.drarobex.bdpublicholiday.ui.onboard.view.OnboardActivity;
import com.drarobex.bdpublicholiday.ui.splash.SplashContract;
import com.drarobex.bdpublicholiday.ui.splash.presenter.SplashPresenterImpl;

public class SplashActivity extends AppCompatActivity implements SplashContract.SplashView {

  SplashContract.SplashPresenter mSplashPresenter;
  TextView textViewVersion;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    textViewVersion = findViewById(R.id.textViewVersion);
    initFirebaseAnalytics();
    // The presenter posts its routing with a 2000 ms delay, so the label set on the next line is
    // visible before any navigation.
    initPresenter();
    // Fixed text here; it is not read from the package version.
    textViewVersion.setText("V2.1.4");
  }

  private void initPresenter() {
    mSplashPresenter = new SplashPresenterImpl(this);
    mSplashPresenter.initApplication();
  }

  @Override
  public void initFirebaseAnalytics() {

  }

  @Override
  public Context getContext() {
    // Returns the application context, not this activity. The presenter's dialog and network check
    // use getActivity instead.
    return this.getApplicationContext();
  }

  @Override
  public void logCrashReport(Throwable e, String key) {
    HolidayApplication.getInstance().getTracker().trackCrash(e, key);
  }

  /**
   * Puts value in a Bundle under ANALYTICS_SCREEN when state equals ANALYTICS_TRACK_SCREEN, and
   * under ANALYTICS_EVENT for any other state. It then tracks the bundle as event key.
   */
  @SuppressWarnings("SameParameterValue")
  @Override
  public void logAnalytics(String key, int state, String value) {
    Bundle bundle = new Bundle();

    if (state == Constants.ANALYTICS_TRACK_SCREEN) {
      bundle.putString(Constants.ANALYTICS_SCREEN, value);
    } else {
      bundle.putString(Constants.ANALYTICS_EVENT, value);
    }

    HolidayApplication.getInstance().getTracker().trackEvent(key, bundle);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void navigateToOnBoard() {
    Intent intent = new Intent(this, OnboardActivity.class);
    startActivity(intent);
    finish();
    // Called after startActivity and finish so that the slide animation applies to this
    // transition.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

  }

  @Override
  public void navigateToHome() {
    Intent intent = new Intent(this, NavigationActivity.class);
    startActivity(intent);
    finish();
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
  }

  @Override
  public void navigateToDataHandler(int whichScreen) {

    // LOAD_DATA and UPDATE_DATA pass through as KEY_EXTRA. Any other code maps to ERROR_HANDLE,
    // with ERROR_NO_INTERNET under KEY_ERROR.
    if (whichScreen == Constants.LOAD_DATA) {
      Intent intent = new Intent(this, HandlerActivity.class);
      intent.putExtra(Constants.KEY_EXTRA, Constants.LOAD_DATA);
      startActivity(intent);
      finish();
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    } else if (whichScreen == Constants.UPDATE_DATA) {
      Intent intent = new Intent(this, HandlerActivity.class);
      intent.putExtra(Constants.KEY_EXTRA, Constants.UPDATE_DATA);
      startActivity(intent);
      finish();
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    } else {
      Intent intent = new Intent(this, HandlerActivity.class);
      intent.putExtra(Constants.KEY_EXTRA, Constants.ERROR_HANDLE);
      intent.putExtra(Constants.KEY_ERROR, Constants.ERROR_NO_INTERNET);
      startActivity(intent);
      finish();
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
  }

  @Override
  protected void onDestroy() {
    // Notifies the presenter before super.onDestroy so that it nulls its view reference. This
    // relies on mSplashPresenter having been set in onCreate.
    mSplashPresenter.onDestroy();
    super.onDestroy();
  }

  @Override
  public Activity getActivity() {
    return this;
  }
}
