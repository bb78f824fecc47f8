/*
 * Drives the app in Robolectric one round at a time: each round advances the main looper three
 * seconds, prints the visible text of the current activity and of any showing dialog, then either
 * builds the activity the app last asked to start or, when no start is pending, taps the next
 * queued view id. The tap queue and the current activity are the only state carried between
 * rounds. The loop stops after 20 rounds, when no start is pending and no taps remain, or at an
 * intent with no component, which is printed instead.
 */
package com.drarobex.bdpublicholiday;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarobex.bdpublicholiday.ui.splash.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * Starts the app in Robolectric as Android does (the launcher activity, HolidayApplication first),
 * lets the clock run, starts each activity the app asks for and prints every screen. The system
 * property "taps" names view ids to tap in order, e.g. -Dtaps=skipButton. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Splitting an empty property still gives one empty string, so an unset property yields a
        // one-element deque, while "skipButton,btnRight" becomes two taps in that order.
        Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("taps", "").split(",")));
        // Drops that empty entry so an unset property means no taps; only the first empty entry is
        // removed.
        taps.remove("");
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // splash is live before the first idle.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int screen = 0; screen < 20; screen++) {
            // Three seconds of fake time lets delayed posts, such as the splash hand-off, fire
            // before the screen is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            print(activity);
            // getNextStartedActivity consumes the recorded intent, so each start is acted on once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && !taps.isEmpty()) {
                String name = taps.poll();
                // Taps go to the latest dialog while it shows, otherwise to the activity's window.
                View root = isShowing(ShadowDialog.getLatestDialog())
                        ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : activity.getWindow().getDecorView();
                // The tap name is looked up as an id resource in the app package.
                View view = root.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
                System.out.println("> tap " + name + (view == null ? ": not on screen" : ""));
                if (view != null) view.performClick();
                // A tap uses up a round without a new activity, so the next round idles and prints
                // the same activity again, now after the tap.
                continue;
            }
            if (next == null) break;
            // An intent without a component names no class to build, so it is printed and the loop
            // ends.
            if (next.getComponent() == null) {
                System.out.println("> " + next);
                break;
            }
            // The started intent is passed on so the new activity sees its extras.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
    }

    private static boolean isShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    /**
     * The dialog gets Integer.MAX_VALUE as width so none of its views fail the off-screen test.
     */
    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), activity.getResources().getDisplayMetrics().widthPixels);
        if (isShowing(ShadowDialog.getLatestDialog())) {
            System.out.println("-- dialog");
            print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Integer.MAX_VALUE);
        }
    }

    /** Prints the text of the views that are shown and lie within the screen's width. */
    private static void print(View view, int width) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Returning here prunes the whole subtree: views not shown, or lying wholly left of 0 or
        // at or right of width, e.g. a view at x = 1080 on a 1080-pixel-wide screen.
        if (!view.isShown() || location[0] >= width || location[0] + view.getWidth() <= 0) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), width);
            }
        }
    }
}
