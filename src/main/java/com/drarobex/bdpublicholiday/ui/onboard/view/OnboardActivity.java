/*
 * Hosts the onboarding slides in a ViewPager with a circle page indicator, a skip button and a
 * right button made of an icon and a text label. A page-change listener rewrites that label and
 * the visibility of the icon and skip button, so the label doubles as the "last page reached"
 * signal the presenter reads. Clicks are routed to the presenter, which calls back into this
 * activity to show the next slide or to open HandlerActivity with the LOAD_DATA extra and finish.
 */
package com.drarobex.bdpublicholiday.ui.onboard.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.drarobex.bdpublicholiday.Constants;
import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.ui.components.circleindicator.CirclePageIndicator;
import com.drarobex.bdpublicholiday.ui.notifier.view.HandlerActivity;
import com.drarobex.bdpublicholiday.ui.onboard.OnboardContract;
import com.drarobex.bdpublicholiday.ui.onboard.presenter.OnboardPresenterImpl;

import java.util.ArrayList;

public class OnboardActivity extends AppCompatActivity implements View.OnClickListener, OnboardContract.OnboardView {

    OnboardContract.OnboardPresenter mOnboardPresenter;

    ViewPager viewPager;
    CirclePageIndicator circlePageIndicator;
    Button skipButton;
    RelativeLayout btnRight;
    ImageView btnRightIcon;
    TextView btnRightText;
    private SlidePagerAdapter pagerAdapter;
    private ArrayList<Integer> slideList;
    int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views. initPresenter runs after the
        // listeners are attached, which is only safe because no click can be delivered before
        // onCreate returns.
        setContentView(R.layout.activity_onboard);
        initView();
        initPresenter();
    }

    private void initView() {
        viewPager = findViewById(R.id.viewPager);
        circlePageIndicator = findViewById(R.id.pagerIndicator);
        skipButton = findViewById(R.id.skipButton);
        btnRight = findViewById(R.id.btnRight);
        btnRightIcon = findViewById(R.id.nextIcon);
        btnRightText = findViewById(R.id.doneTextBtn);


        // The slide order here is the page order; the pager adapter reads its page count from this
        // list once, so slides must be added before the adapter is built.
        slideList = new ArrayList<>();
        slideList.add(R.layout.onboard_step1);
        slideList.add(R.layout.onboard_step2);
        slideList.add(R.layout.onboard_step3);
        pagerAdapter = new SlidePagerAdapter(getSupportFragmentManager(), getApplicationContext(), slideList);

        viewPager.setAdapter(pagerAdapter);

        circlePageIndicator.setViewPager(viewPager);

        // Converts dp to pixels for the indicator radius; for example, a density of 2.0 gives a
        // radius of 10 px for the 5 dp circle.
        float density = getResources().getDisplayMetrics().density;

        //Set circle indicator fill color
        circlePageIndicator.setFillColor(Color.WHITE);
        //Set circle indicator stroke color
        circlePageIndicator.setStrokeColor(0x80FFFFFF);
        //Set circle indicator stroke width
        circlePageIndicator.setStrokeWidth(1f);
        //Set circle indicator radius
        circlePageIndicator.setRadius(5 * density);
        //Set circle indicator page color
        circlePageIndicator.setPageColor(0x80FFFFFF);

        // The listener is set on the indicator, which was bound to the pager above, rather than
        // directly on the ViewPager.
        addPadeIndicatorListener();

        btnRight.setOnClickListener(this);
        skipButton.setOnClickListener(this);
    }

    private void initPresenter() {
        mOnboardPresenter = new OnboardPresenterImpl(this);
    }

    private void addPadeIndicatorListener() {
        circlePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three slides the last index is 2. Selecting page 2 sets "Done", hides the
                // arrow icon and skip button. Swiping back to page 0 or 1 clears the label, so the
                // presenter advances again instead of leaving.
                if (position == slideList.size() - 1) {
                    btnRightText.setText("Done");
                    btnRightIcon.setVisibility(View.INVISIBLE);
                    skipButton.setVisibility(View.INVISIBLE);
                } else {
                    btnRightText.setText("");
                    btnRightIcon.setVisibility(View.VISIBLE);
                    skipButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this activity as their listener, so the view id selects which
        // presenter method runs; other ids are ignored.
        switch (v.getId()) {
            case R.id.skipButton:
                mOnboardPresenter.onBtnSkipClick(v);
                break;
            case R.id.btnRight:
                mOnboardPresenter.onBtnRightClick(v);
                break;
        }
    }

    @Override
    public void showNextSlide() {
        // Only reached while the label is empty, that is, before the last page, so the index stays
        // within the page count.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @Override
    public String getBtnRightText() {
        // The presenter relies on this being the visible label: "" on middle pages and "Done" on
        // the last.
        return btnRightText.getText().toString();
    }

    @Override
    public void navigateToDataHandler() {
        // The LOAD_DATA value under KEY_EXTRA tells HandlerActivity what to do on arrival.
        // Finishing afterwards removes onboarding from the back stack. The transition override
        // follows startActivity and finish so it applies to this switch.
        Intent intent = new Intent(OnboardActivity.this, HandlerActivity.class);
        intent.putExtra(Constants.KEY_EXTRA, Constants.LOAD_DATA);
        startActivity(intent);
        OnboardActivity.this.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity; callers needing an activity should
        // use getActivity.
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return OnboardActivity.this;
    }

    @Override
    public void logAnalytics(String screenName, int type, String value) {

    }

    @Override
    public void logCrashReport(Throwable throwable, String className) {

    }


}
