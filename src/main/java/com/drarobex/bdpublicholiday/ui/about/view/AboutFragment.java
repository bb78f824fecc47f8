/*
 * Shows the About screen and acts as its view. onCreateView inflates the layout, logs an analytics
 * event, binds the click listeners and creates the presenter. onClick maps each clicked view id to
 * a presenter call, except the privacy button, which opens its page directly. The presenter then
 * calls back into openUrlByBrowser, requestNewFeature or makeContactWithUs, which launch browser
 * or email intents. onDestroy has the presenter release its reference to this view. Logging goes
 * through the application-wide tracker.
 */
package com.drarobex.bdpublicholiday.ui.about.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.drarobex.bdpublicholiday.Constants;
import com.drarobex.bdpublicholiday.HolidayApplication;
import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.ui.about.AboutContract;
import com.drarobex.bdpublicholiday.ui.about.presenter.AboutPresenterImpl;

public class AboutFragment extends Fragment implements AboutContract.AboutView,
        View.OnClickListener {

    RelativeLayout rlContactWithUs, rlRequestNewFeature;

    ImageView ivFacebook;
    ImageView ivYoutube;
    ImageView ivTwitter;
    Button btnPrivacy;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private AboutContract.AboutPresenter mAboutPresenter;

    /**
     * The fragment takes no arguments, so this only constructs it.
     */
    public static AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        logAnalytics(Constants.EVENT_ABOUT, Constants.ANALYTICS_TRACK_EVENT, "About_US");
        // initView runs before initPresenter, but clicks can only arrive after the view is shown.
        // By then the presenter exists.
        initView(view);
        initPresenter();

        return view;
    }

    private void initView(View view) {
        ivFacebook = view.findViewById(R.id.ivFacebook);
        ivYoutube = view.findViewById(R.id.ivYoutube);
        ivTwitter = view.findViewById(R.id.ivTwitter);
        rlContactWithUs = view.findViewById(R.id.rlContactWithUs);
        rlRequestNewFeature = view.findViewById(R.id.rlRequestNewFeature);
        btnPrivacy = view.findViewById(R.id.btnPrivacy);

        ivFacebook.setOnClickListener(this);
        ivYoutube.setOnClickListener(this);
        ivTwitter.setOnClickListener(this);
        rlContactWithUs.setOnClickListener(this);
        rlRequestNewFeature.setOnClickListener(this);
        btnPrivacy.setOnClickListener(this);
    }

    private void initPresenter() {
        mAboutPresenter = new AboutPresenterImpl(this);

    }

    @Override
    public void onDestroy() {
        // Tells the presenter to release its reference to this fragment.
        mAboutPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void logCrashReport(Throwable throwable, String message) {
        HolidayApplication.getInstance().getTracker().trackCrash(throwable, message);
    }

    @Override
    public void logAnalytics(String screenName, int type, String value) {

        Bundle params = new Bundle();
        // The type selects the Bundle key. Screen tracking stores the value under the screen key,
        // and any other type stores it under the event key. screenName becomes the tracked event
        // name. For example, onCreateView passes ANALYTICS_TRACK_EVENT, so "About_US" goes under
        // ANALYTICS_EVENT.
        if (type == Constants.ANALYTICS_TRACK_SCREEN) {
            params.putString(Constants.ANALYTICS_SCREEN, value);
        } else {
            params.putString(Constants.ANALYTICS_EVENT, value);
        }
        HolidayApplication.getInstance().getTracker().trackEvent(screenName, params);
    }


    @Override
    public void openUrlByBrowser(String url) {
        if (!url.startsWith("http") && !url.startsWith("https")) {
            url = "http://" + url;
        }

        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public void requestNewFeature() {

        // ACTION_SENDTO with a mailto Uri limits the choices to email apps. The subject is
        // prefilled, and the chooser lets the user pick the app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "contact@studio.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Request New Feature via Android Apps");
        // Must be called while the fragment is attached, since getActivity() supplies the Activity
        // that launches the chooser.
        getActivity().startActivity(Intent.createChooser(intent, "Send email..."));

    }

    @Override
    public void makeContactWithUs() {
        // Create the intent.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "contact@studio.example", null));

        // Fill it with Data
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact via Android Apps");

        // Send it off to the Activity-Chooser
        getActivity().startActivity(Intent.createChooser(emailIntent, "Send email..."));

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id. The social icons and the two rows go to the presenter, while
        // the privacy button opens its page here without a presenter call.
        switch (view.getId()) {
            case R.id.ivFacebook:
                mAboutPresenter.onFacebookBtnClick();
                break;
            case R.id.ivYoutube:
                mAboutPresenter.onYoutubeBtnClick();
                break;
            case R.id.ivTwitter:
                mAboutPresenter.onTwitterBtnClick();
                break;

            case R.id.rlContactWithUs:
                mAboutPresenter.onContactWithUsClick();
                break;

            case R.id.rlRequestNewFeature:
                mAboutPresenter.onRequestNewFeatureClick();
                break;

            case R.id.btnPrivacy:
                openUrlByBrowser("http://studio.example/policy/app/");
                break;


            default:
                break;
        }
    }
}
