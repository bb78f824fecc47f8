/*
 * Finds a navigation drawer item by its visible title and clicks it: the drawer opens without
 * animation, half a second is idled, and the menu list is scrolled to its top. The drawer's view
 * tree is then searched, scrolling half a page at a time, up to ten times, until the title appears
 * or the list can scroll no further. The click goes to the nearest ancestor with a click listener,
 * since the matched text view need not be clickable itself.
 */
package com.drarobex.bdpublicholiday;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

/** Opens the drawer, scrolls to an item and taps it of NavigationActivity by its shown title, as a user would. */
public final class Drawer {

    private Drawer() {
    }

    public static void tap(Activity activity, int titleId) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View drawer = activity.findViewById(R.id.nvView);
        RecyclerView menu = (RecyclerView) ((ViewGroup) drawer).getChildAt(0);
        // Scrolling back by the current offset puts the list at its top, so a later call on the
        // same activity also starts from the first item.
        menu.scrollBy(0, -menu.computeVerticalScrollOffset());
        View item = find(drawer, activity.getString(titleId));
        // Ten half-page steps reach about five list heights down.
        for (int i = 0; item == null && i < 10 && menu.canScrollVertically(1); i++) {
            menu.scrollBy(0, menu.getHeight() / 2);
            item = find(drawer, activity.getString(titleId));
        }
        if (item == null) {
            throw new AssertionError("No drawer item " + activity.getString(titleId));
        }
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    private static View find(View view, String title) {
        // Only shown views count, so rows scrolled out of view are not matched.
        if (view instanceof TextView && view.isShown() && title.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
