/*
 * Robolectric tests for the main screen, NavigationActivity. setUp serves the TestData tree,
 * builds the activity through its whole start-up and runs three seconds of main-looper work, so
 * database results and ad failures posted at start-up have arrived before any test runs. Each test
 * then taps drawer items, views or Back and reads what followed from Robolectric's shadows:
 * intents queued by startActivity, the latest dialog and toast, the log and the stored
 * preferences.
 */
package com.drarobex.bdpublicholiday.ui.navigation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;

import com.drarobex.bdpublicholiday.Constants;
import com.drarobex.bdpublicholiday.Drawer;
import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.TestData;
import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.ui.ramjan_home.RamjanHomeActivity;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<NavigationActivity> controller;
    private NavigationActivity activity;

    @Before
    public void setUp() throws Exception {
        // HolidaySettings is reached through getInstance, so the flag is reset before each build;
        // adsFailQuietlyAndAreTracked asserts it is still false after its tap.
        HolidaySettings.getInstance().setInterstitialAdShowed(false);
        // Served before the build, as the database stub reads its data at the moment a listener is
        // added.
        TestData.serve(TestData.tree(false));
        controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        activity = controller.get();
        // Posted work such as database results and ad failures runs when the main looper is idled;
        // this covers posts delayed by up to three seconds.
        idle(3000);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** About's social and privacy buttons open their pages, Contact and Request feature an email chooser. */
    @Test
    public void aboutOpensPagesAndEmail() {
        Drawer.tap(activity, R.string.item_about);
        idle(1000);
        // Each open takes one intent off the started-activity queue, so the calls must stay in
        // step with the clicks; a click that starts nothing hands its assertion null or an intent
        // left unread.
        String youtube = open(R.id.ivYoutube).getDataString();
        String twitter = open(R.id.ivTwitter).getDataString();
        Intent contact = open(R.id.rlContactWithUs);
        Intent feature = open(R.id.rlRequestNewFeature);
        String facebook = open(R.id.ivFacebook).getDataString();
        String privacy = open(R.id.btnPrivacy).getDataString();
        assertEquals(Constants.SOCIAL_YOUTUBE, youtube);
        assertEquals(Constants.SOCIAL_TWITTER, twitter);
        for (Intent chooser : new Intent[]{contact, feature}) {
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SENDTO, email.getAction());
            assertEquals("mailto", email.getData().getScheme());
        }
        assertTrue(facebook.startsWith("https://www.facebook.com/"));
        assertTrue(privacy.startsWith("http://"));
    }

    /** Back unrated asks to rate; Rate marks rated and opens the store; then Back only warns. */
    @Test
    public void backAsksToRateThenWarnsBeforeExit() {
        HolidaySettings.getInstance().setUserRated(false);
        activity.onBackPressed();
        idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnRate).performClick();
        idle(500);
        assertFalse(dialog.isShowing());
        // Read from the preferences file itself, so the rated mark must have been written, not
        // only held in memory; the default false makes a missing key fail.
        assertTrue(app.getSharedPreferences("BD Govt. Holidays", 0).getBoolean("bdph_user_rated", false));
        assertEquals(Constants.MARKET_URL, shadowOf(app).getNextStartedActivity().getDataString());

        activity.onBackPressed();
        idle(500);
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the closed rating dialog, so the second Back opened none.
        assertTrue(ShadowDialog.getLatestDialog() == dialog && !dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    /** Exit in the rating dialog closes the app. */
    @Test
    public void exitInRatingDialogCloses() {
        HolidaySettings.getInstance().setUserRated(false);
        activity.onBackPressed();
        idle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        idle(500);
        assertTrue(activity.isFinishing());
    }

    /** Rate now and More apps open the store app. */
    @Test
    public void rateNowAndMoreAppsOpenStore() {
        Drawer.tap(activity, R.string.item_rate);
        // No idle is needed, as startActivity records the intent at once; by default Robolectric
        // does not check that any activity resolves it, so the market URI is recorded.
        assertEquals(Constants.MARKET_URL, shadowOf(app).getNextStartedActivity().getDataString());
        Drawer.tap(activity, R.string.item_more_free);
        assertEquals("market://search?q=pub:SampleApps", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** With no store app, Rate now and More apps open the store's web pages. */
    @Test
    public void withoutStoreAppWebPagesOpen() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // From here startActivity throws when no registered activity resolves the intent; only the
        // https VIEW filter above resolves, so the market URIs fail and the web URLs are expected
        // instead.
        shadowOf(app).checkActivities(true);
        Drawer.tap(activity, R.string.item_rate);
        assertEquals(Constants.STORE_URL, shadowOf(app).getNextStartedActivity().getDataString());
        Drawer.tap(activity, R.string.item_more_free);
        assertEquals("https://play.google.com/store/search?q=pub%3ASampleApps&c=apps&hl=en",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** The interstitial and banners are asked for; each load fails, nothing shows, the failure is tracked. */
    @Test
    public void adsFailQuietlyAndAreTracked() {
        assertTrue(((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof PublisherAdView);
        // The analytics stub logs each event as "event ", the name, a space and the params, so the
        // trailing space pins the exact event name; setUp's idle already let the posted failure
        // run.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("event Full_Screen_Failed_Load3 ")));
        activity.findViewById(R.id.menuRight).performClick();
        idle(1000);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(HolidaySettings.getInstance().isInterstitialAdShowed());

        ActivityController<RamjanHomeActivity> ramadanController = Robolectric.buildActivity(RamjanHomeActivity.class).setup();
        idle(1000);
        // Both the child count and the height are checked, as a container with no children can
        // still keep the height laid out for it.
        assertEquals(0, ((ViewGroup) ramadanController.get().findViewById(R.id.adView)).getChildCount());
        assertEquals(0, ramadanController.get().findViewById(R.id.adView).getHeight());
        ramadanController.pause().stop().destroy();
    }

    /**
     * Clicks the view, then takes the next intent off the queue, or null when none is left.
     */
    private Intent open(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * idleFor moves the main looper's clock forward by the given time and runs every task due by
     * then.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
