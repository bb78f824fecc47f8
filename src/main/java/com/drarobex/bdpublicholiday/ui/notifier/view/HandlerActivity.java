/*
 * Hosts the data load and update screen as the view for DataHandlerPresenterImpl. onCreate binds
 * the widgets, reads the control flow and error type from the launching intent, and shows the
 * spinner. It then builds the presenter, whose constructor immediately drives these view methods.
 * Button taps are routed by id to the presenter, while the view methods only switch images, text
 * and visibility. Leaving goes to NavigationActivity and finishes this screen, and onDestroy
 * detaches the presenter before teardown.
 */
package com.drarobex.bdpublicholiday.ui.notifier.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarobex.bdpublicholiday.Constants;
import com.drarobex.bdpublicholiday.HolidayApplication;
import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.ui.navigation.view.NavigationActivity;
import com.drarobex.bdpublicholiday.ui.notifier.HandlerContract;
import com.drarobex.bdpublicholiday.ui.notifier.presenter.DataHandlerPresenterImpl;

/**
 * Activity for handling data loading and errors.
 */

public class HandlerActivity extends AppCompatActivity implements HandlerContract.HandlerView, View.OnClickListener {

    ImageView ivHandlerImage;
    TextView tvMessage;
    RelativeLayout btnContainer;
    Button btnSkip, btnUpdate, btnNext, btnRetry;
    ProgressBar progressBar;
    HandlerContract.DataHandlerPresenter dataHandlerPresenter;
    /**
     * Read once in onCreate from KEY_EXTRA and passed to the presenter, which keeps its own copy.
     */
    int controlFlow;
    /**
     * It is overwritten only for the ERROR_HANDLE control flow.
     */
    int errorType = Constants.ERROR_NO_INTERNET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handler);

        // Every widget is bound before initPresenter, because the presenter's constructor calls
        // the view methods that use them.
        ivHandlerImage = findViewById(R.id.ivHandlerImage);
        tvMessage = findViewById(R.id.tvMessage);
        btnContainer = findViewById(R.id.btnContainer);
        btnSkip = findViewById(R.id.btnSkip);
        btnUpdate = findViewById(R.id.btnUpdate);
        btnNext = findViewById(R.id.btnNext);
        progressBar = findViewById(R.id.progressBar);
        btnRetry = findViewById(R.id.btnRetry);

        // The extras must be non-null. A missing KEY_EXTRA reads as 0, which init treats as the
        // error branch.
        controlFlow = getIntent().getExtras().getInt(Constants.KEY_EXTRA);
        if(controlFlow == Constants.ERROR_HANDLE) {// Get Error type
            errorType = getIntent().getExtras().getInt(Constants.KEY_ERROR);
        }

        // Shown before initPresenter, so that the views init sets up can hide it again.
        progressBar.setVisibility(View.VISIBLE);

        initPresenter();

        // Listeners are attached only after the presenter is built, so no tap can reach a null
        // presenter.
        btnNext.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
    }

    private void initPresenter() {
        dataHandlerPresenter = new DataHandlerPresenterImpl(this, controlFlow);
    }

    @Override
    protected void onResume() {
        super.onResume();
        dataHandlerPresenter.onResume();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // INVISIBLE keeps the bar's space in the layout, whereas the button container and the
        // buttons use GONE.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showMessage(String message) {
        tvMessage.setText(message);
    }

    @Override
    public void showDataUpdateImage() {
        // Uses the same drawable as showDataLoadingImage.
        ivHandlerImage.setImageResource(R.drawable.img_data_loading);
    }

    @Override
    public void showDataLoadingImage() {
        ivHandlerImage.setImageResource(R.drawable.img_data_loading);
    }

    @Override
    public void showErrorImagge() {
        ivHandlerImage.setImageResource(R.drawable.img_no_internet);
    }

    @Override
    public void navigateTOHome() {
        // Passes LOAD_DATA on to NavigationActivity and finishes this screen so Back does not
        // return to it. The slide transition is overridden after startActivity and finish.
        Intent intent = new Intent(this, NavigationActivity.class);
        intent.putExtra(Constants.KEY_EXTRA, Constants.LOAD_DATA);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void showDataLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // Hiding the container removes Skip, Update and Next while the migration runs.
        btnContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideDataLoading() {
        btnContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDataLoaded() {
        // Swaps the two choice buttons for a single Next, which onClick routes to onBtnNextClick.
        btnSkip.setVisibility(View.GONE);
        btnUpdate.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDataUpdateView() {
        // Makes the container visible again, which matters after a failed load left it GONE. Next
        // is hidden, so only Skip and Update remain.
        btnContainer.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.GONE);
        btnSkip.setVisibility(View.VISIBLE);
        btnUpdate.setVisibility(View.VISIBLE);

        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getErrorType() {
        return errorType;
    }

    @Override
    public void showRetryButton() {
        btnRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRetryButton() {
        btnRetry.setVisibility(View.GONE);
    }

    @Override
    public void logCrashReport(Throwable throwable, String message) {
        HolidayApplication.getInstance().getTracker().trackCrash(throwable, message);
    }

    @Override
    public void logAnalytics(String analytics_key, int analytics_type, String message) {
        Bundle bundle = new Bundle();
        // Only ANALYTICS_TRACK_SCREEN stores the message under the screen key. Every other type,
        // including ANALYTICS_TRACK_EVENT, stores it under the event key.
        if(analytics_type == Constants.ANALYTICS_TRACK_SCREEN) {
            bundle.putString(Constants.ANALYTICS_SCREEN, message);
        } else {
            bundle.putString(Constants.ANALYTICS_EVENT, message);
        }
        HolidayApplication.getInstance().getTracker().trackEvent(analytics_key, bundle);
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than this activity. The presenter uses it for the
        // Google services check, while getActivity serves the network check.
        return getApplicationContext();
    }

    @Override
    protected void onDestroy() {
        // Detaching the presenter first nulls its view reference, so a migration callback that
        // arrives later does not touch this destroyed activity.
        dataHandlerPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Each of the four buttons maps to one presenter method, and any
        // other id is ignored.
        switch (view.getId()) {
            case R.id.btnNext:
                dataHandlerPresenter.onBtnNextClick();
                break;
            case R.id.btnUpdate:
                dataHandlerPresenter.onBtnUpdateClick();
                break;
            case R.id.btnSkip:
                dataHandlerPresenter.onBtnSkipClick();
                break;
            case R.id.btnRetry:
                dataHandlerPresenter.onBtnRetryClick();
                break;
            default: break;
        }
    }
}
