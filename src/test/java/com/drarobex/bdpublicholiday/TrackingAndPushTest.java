/*
 * Drives the app from SplashActivity into NavigationActivity under Robolectric and checks what
 * startup writes to the log under the OneSignal, FirebaseAnalytics and Crashlytics tags. Each test
 * serves a database, and startSplash runs the splash until it starts the home screen. ShadowLog
 * messages are then read by tag. The second test points the database at an unreadable file to take
 * the failure path. setUp clears the first-launch and migrated flags so that each run attempts the
 * migration.
 */
package com.drarobex.bdpublicholiday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.ui.navigation.view.NavigationActivity;
import com.drarobex.bdpublicholiday.ui.splash.view.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TrackingAndPushTest {

    @Before
    public void setUp() {
        HolidaySettings.getInstance().setFirstLaunch(false);
        // Clearing the migrated flag makes startup attempt the migration, which both tests expect
        // to see tagged as migrated=true or migrated=false.
        HolidaySettings.getInstance().setDataMigratedToV2(false);
    }

    /** Push tags on start and after the migration; events and screens reach analytics. */
    @Test
    public void startAndMigrationAreTaggedAndTracked() throws Exception {
        TestData.serve(TestData.tree(false));
        Intent home = startSplash();
        // Home is started with the exact intent the splash fired, then idled so its posted work
        // and logging finish before the log is read.
        ActivityController<NavigationActivity> navigation = Robolectric.buildActivity(NavigationActivity.class, home).setup();
        idle(3);
        // assertEquals on the whole list also pins the order: init comes before either tag, and
        // the version tag comes before the migration result.
        assertEquals(List.of("init", "sendTag appversion=v2", "sendTag migrated=true"), messages("OneSignal"));
        assertTrue(messages("FirebaseAnalytics").contains("event migration_success null"));
        assertTrue(messages("FirebaseAnalytics").contains("event Holiday_Public Bundle[{View=Public Holiday}]"));
        navigation.pause().stop().destroy();
    }

    /** A failed migration goes to crash reporting with the database's reason and is tagged. */
    @Test
    public void failedMigrationIsReportedAsCrash() throws Exception {
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), "not a database");
        // The database location is taken from this system property. Content that is not a valid
        // database makes the migration fail, and the Crashlytics tag must then carry a throwable
        // whose message starts with the database's own reason.
        System.setProperty("firebase.database.file", file.getPath());
        startSplash();
        assertTrue(messages("OneSignal").contains("sendTag migrated=false"));
        assertTrue(messages("FirebaseAnalytics").contains("event migration_error null"));
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").stream().anyMatch(log -> log.throwable != null
                && log.throwable.getMessage().startsWith("Cannot read the database file")));
    }

    private static Intent startSplash() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Idling three seconds of main-looper time lets the splash's posted steps run until it
        // starts the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        splash.pause().stop().destroy();
        return next;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static List<String> messages(String tag) {
        // Only messages are compared, in the order they were logged; throwables are checked
        // separately through ShadowLog.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
