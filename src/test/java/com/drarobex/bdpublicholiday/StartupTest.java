/*
 * Covers the startup screens under Robolectric with the database served from a file. Each test
 * starts activities through start(), which destroys the previous one, advances fake time with
 * idle() and checks the next started intent, dialogs, toasts and view text. controller and
 * activity hold the one live activity, and destroy() after each test tears it down unless the test
 * already did. Persisted settings are checked through reloaded(), a fresh HolidaySettings read
 * from preferences, and connectivity is switched by rewriting the state of every NetworkInfo.
 */
package com.drarobex.bdpublicholiday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.test.TestingActivity;
import com.drarobex.bdpublicholiday.ui.navigation.view.NavigationActivity;
import com.drarobex.bdpublicholiday.ui.notifier.view.HandlerActivity;
import com.drarobex.bdpublicholiday.ui.onboard.view.OnboardActivity;
import com.drarobex.bdpublicholiday.ui.splash.view.SplashActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The splash, onboarding, the data loading screen and TestingActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private static final String LOADING = "Please wait. Holiday list is loading for offline use.";
    private static final String NO_INTERNET = "No Internet Connection. Could not load database.";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> controller;
    private Activity activity;

    @Before
    public void serve() throws Exception {
        TestData.serve(TestData.tree(false));
    }

    @After
    public void destroy() {
        // Skips teardown when the test destroyed the activity itself, as
        // leavingAfterOfflineTryAgainShowsNothingMore does.
        if (!activity.isDestroyed()) controller.pause().stop().destroy();
    }

    /** The app is set up, the splash shows the version and after 2 s a first launch goes to onboarding. */
    @Test
    public void firstLaunchShowsVersionThenOnboarding() {
        // Holds right after application setup, before any activity runs.
        assertTrue(HolidayApplication.getInstance().isRamjanEnable());
        start(SplashActivity.class, new Intent());
        assertEquals("V2.1.4", text(R.id.textViewVersion));
        // 1900 ms then 100 ms pins the splash delay at 2 s: nothing is started at 1.9 s,
        // onboarding is started at 2.0 s.
        idle(1900);
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(100);
        assertStarted(OnboardActivity.class);
        // The first-launch flag is persisted as false by the time the splash hands off.
        assertFalse(reloaded().isFirstLaunch());
    }

    /** Later launches: migrated goes straight home; a pending migration loads the data first (a failed one still goes home, unmigrated). */
    @Test
    public void laterLaunchesMigrateWhenPendingThenGoHome() throws Exception {
        // With migration already marked done, the splash loads nothing, so the next-year flag
        // stays unset.
        HolidaySettings.getInstance().setFirstLaunch(false);
        HolidaySettings.getInstance().setDataMigratedToV2(true);
        launchExpectingHome();
        assertFalse(reloaded().isNextDataLoaded());

        HolidaySettings.getInstance().setDataMigratedToV2(false);
        JsonObject broken = TestData.tree(false);
        // Without current_year_data the migration fails, yet the splash still goes home and leaves
        // the migrated flag false.
        broken.getAsJsonObject("bd_v2").remove("current_year_data");
        TestData.serve(broken);
        launchExpectingHome();
        assertFalse(reloaded().isDataMigratedToV2());

        // Serving the full tree again lets the third launch complete the migration, which also
        // loads the next year.
        TestData.serve(TestData.tree(false));
        launchExpectingHome();
        assertTrue(reloaded().isDataMigratedToV2());
        assertTrue(reloaded().isNextDataLoaded());
    }

    /** A pending migration offline shows "No Internet!"; Try Again offline toasts and shows it again after 1 s; online it migrates. */
    @Test
    public void offlineMigrationAsksForInternetUntilOnline() {
        HolidaySettings.getInstance().setFirstLaunch(false);
        setOnline(false);
        start(SplashActivity.class, new Intent());
        // The 2 s idle reaches the splash hand-off, which offline shows the dialog instead of
        // starting an activity.
        idle(2000);
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("No Internet!", ((TextView) first.findViewById(R.id.fancyTitle)).getText().toString());
        tryAgain(first);
        // 900 ms then 100 ms shows the first dialog closes at once on Try Again, while the toast
        // and the new dialog wait a full second.
        idle(900);
        assertFalse(first.isShowing());
        assertNull(ShadowToast.getLatestToast());
        idle(100);
        assertEquals("Please turn on your internet connection to get the updates", ShadowToast.getTextOfLatestToast());
        Dialog second = ShadowDialog.getLatestDialog();
        // The retry shows a new dialog object rather than reshowing the first.
        assertNotSame(first, second);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Back online, Try Again on the second dialog migrates and goes home with no further
        // delay; idle(0) runs only what is already due.
        setOnline(true);
        tryAgain(second);
        idle(0);
        assertStarted(NavigationActivity.class);
        assertTrue(reloaded().isDataMigratedToV2());
    }

    /** Leaving the splash within a second of an offline Try Again shows no toast or dialog afterwards. */
    @Test
    public void leavingAfterOfflineTryAgainShowsNothingMore() {
        HolidaySettings.getInstance().setFirstLaunch(false);
        setOnline(false);
        start(SplashActivity.class, new Intent());
        idle(2000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tryAgain(dialog);
        // Destroying within the 1 s delay must drop the pending toast and dialog, so the latest
        // dialog is still the first one.
        controller.pause().stop().destroy();
        idle(1000);
        assertNull(ShadowToast.getLatestToast());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /** The right button walks three slides to "Done", which (like Skip) opens the data loading screen with KEY_EXTRA LOAD_DATA. */
    @Test
    public void onboardingSlidesThenDoneOrSkip() {
        start(OnboardActivity.class, new Intent());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.pagerIndicator).isShown());
        // Pages 0 and 1 show Skip and an empty done label; each right tap advances one page.
        for (int page = 1; page <= 2; page++) {
            assertEquals("", text(R.id.doneTextBtn));
            assertTrue(activity.findViewById(R.id.skipButton).isShown());
            activity.findViewById(R.id.btnRight).performClick();
            idle(0);
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals("Done", text(R.id.doneTextBtn));
        assertFalse(activity.findViewById(R.id.skipButton).isShown());
        activity.findViewById(R.id.btnRight).performClick();
        // Only on the last page does the right button leave, for the loading screen.
        assertEquals(Constants.LOAD_DATA, assertStarted(HandlerActivity.class).getIntExtra(Constants.KEY_EXTRA, 0));

        // A fresh onboarding on its first page, to check that Skip gives the same intent.
        start(OnboardActivity.class, new Intent());
        activity.findViewById(R.id.skipButton).performClick();
        assertEquals(Constants.LOAD_DATA, assertStarted(HandlerActivity.class).getIntExtra(Constants.KEY_EXTRA, 0));
    }

    /** LOAD_DATA online loads the data (migrated) and opens home. */
    @Test
    public void loadingFlowOneOnlineMigratesAndOpensHome() {
        // No setOnline call, so the default connectivity state applies.
        startHandler(Constants.LOAD_DATA, 0);
        // The loading message is already set after setup, before idling runs the load.
        assertEquals(LOADING, text(R.id.tvMessage));
        idle(0);
        assertStarted(NavigationActivity.class);
        assertTrue(reloaded().isDataMigratedToV2());
    }

    /** No internet (ERROR_HANDLE with ERROR_NO_INTERNET, LOAD_DATA offline and its Retry) shows the error image, message and Retry; a failed load shows "Unexpected Error" and Retry. */
    @Test
    public void loadingErrors() throws Exception {
        // An explicit no-internet error needs no change to connectivity.
        startHandler(Constants.ERROR_HANDLE, Constants.ERROR_NO_INTERNET);
        assertError(NO_INTERNET);
        assertTrue(activity.findViewById(R.id.btnRetry).isShown());

        // Offline, LOAD_DATA and its Retry both stay on the error screen.
        setOnline(false);
        startHandler(Constants.LOAD_DATA, 0);
        assertError(NO_INTERNET);
        activity.findViewById(R.id.btnRetry).performClick();
        assertError(NO_INTERNET);
        assertTrue(activity.findViewById(R.id.btnRetry).isShown());

        // With app_config missing and the network back, Retry reaches the loader and its failure
        // shows "Unexpected Error", still with the no-internet image and without migrating.
        JsonObject broken = TestData.tree(false);
        broken.getAsJsonObject("bd_v2").remove("app_config");
        TestData.serve(broken);
        setOnline(true);
        activity.findViewById(R.id.btnRetry).performClick();
        assertError("Unexpected Error");
        assertFalse(reloaded().isDataMigratedToV2());
        assertTrue(activity.findViewById(R.id.btnRetry).isShown());
        // The full tree again: the same Retry now succeeds and opens home.
        TestData.serve(TestData.tree(false));
        activity.findViewById(R.id.btnRetry).performClick();
        idle(0);
        assertStarted(NavigationActivity.class);
    }

    /** UPDATE_DATA asks to update: Skip goes home without loading; Update loads and goes home. */
    @Test
    public void loadingFlowTwoSkipOrUpdate() {
        // UPDATE_DATA waits for a choice, with buttons shown and no progress bar.
        startHandler(Constants.UPDATE_DATA, 0);
        assertEquals("A new database available. Will you like to update it?", text(R.id.tvMessage));
        assertTrue(activity.findViewById(R.id.btnUpdate).isShown());
        assertFalse(activity.findViewById(R.id.progressBar).isShown());
        activity.findViewById(R.id.btnSkip).performClick();
        idle(0);
        assertStarted(NavigationActivity.class);
        // Skip goes home without migrating.
        assertFalse(reloaded().isDataMigratedToV2());

        startHandler(Constants.UPDATE_DATA, 0);
        activity.findViewById(R.id.btnUpdate).performClick();
        assertEquals(LOADING, text(R.id.tvMessage));
        // Update hides the buttons and shows the loading message at once, before idling runs the
        // load.
        assertFalse(activity.findViewById(R.id.btnContainer).isShown());
        idle(0);
        assertStarted(NavigationActivity.class);
        assertTrue(reloaded().isDataMigratedToV2());
    }

    /** The bd_v2/current_year_data node loads and "Data Loaded" is toasted; a missing node toasts nothing. */
    @Test
    public void testingActivityLoadsCurrentYear() throws Exception {
        JsonObject tree = TestData.tree(false);
        // remove returns the detached node, so it can be put back for the second start.
        JsonObject currentYear = tree.getAsJsonObject("bd_v2").remove("current_year_data").getAsJsonObject();
        TestData.serve(tree);
        start(TestingActivity.class, new Intent());
        // With the node missing, idling brings no data and no toast.
        idle(0);
        assertNull(ShadowToast.getLatestToast());

        tree.getAsJsonObject("bd_v2").add("current_year_data", currentYear);
        TestData.serve(tree);
        start(TestingActivity.class, new Intent());
        idle(0);
        assertEquals("Data Loaded", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Destroys the previous activity first so only one lives; setup() brings the new one to
     * resumed and visible.
     */
    private void start(Class<? extends Activity> type, Intent intent) {
        if (controller != null) destroy();
        controller = Robolectric.buildActivity(type, intent).setup();
        activity = controller.get();
    }

    private void startHandler(int flow, int error) {
        // Both extras are always put; flows that ignore KEY_ERROR get it as 0.
        start(HandlerActivity.class, new Intent(app, HandlerActivity.class).putExtra(Constants.KEY_EXTRA, flow).putExtra(Constants.KEY_ERROR, error));
    }

    private void launchExpectingHome() {
        start(SplashActivity.class, new Intent());
        // 2 s is the splash delay pinned in firstLaunchShowsVersionThenOnboarding.
        idle(2000);
        assertStarted(NavigationActivity.class);
    }

    /**
     * Idles first so a result posted after setup is on screen; also checks that no activity was
     * started, so the screen stayed.
     */
    private void assertError(String message) {
        idle(0);
        assertEquals(message, text(R.id.tvMessage));
        ImageView image = activity.findViewById(R.id.ivHandlerImage);
        // Compares the resource id the drawable was created from, which is how the shadow
        // identifies the image.
        assertEquals(R.drawable.img_no_internet, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertFalse(activity.findViewById(R.id.progressBar).isShown());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static void tryAgain(Dialog dialog) {
        assertTrue(dialog.isShowing());
        Button button = dialog.findViewById(R.id.fancyPositiveBtn);
        assertEquals("Try Again", button.getText().toString());
        button.performClick();
    }

    /**
     * Consumes the next started intent and checks that the current activity is finishing as it
     * hands off.
     */
    private Intent assertStarted(Class<? extends Activity> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return next;
    }

    /** The settings as the next process start reads them from preferences. */
    private HolidaySettings reloaded() {
        // A new instance reads only what was written to preferences, so values held only in memory
        // by the shared instance don't count.
        HolidaySettings settings = new HolidaySettings();
        settings.initSettings(app);
        return settings;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network is switched, so whichever one the app asks about reports the same state.
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        }
    }

    /**
     * Advances fake time; 0 runs only tasks already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
