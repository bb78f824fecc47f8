/*
 * Robolectric tests for the fasting schedule screen, RamjanHomeActivity. Each test builds a tree
 * with TestData.tree(false), edits its rojaSchedule node where needed, serves it and may keep an
 * area in HolidaySettings, then builds the activity and idles the main looper one second so posted
 * database results are shown. Assertions read texts in Bangla digits, list rows and visibilities;
 * the first test also walks the area dialog, whose choice must change the times and be written to
 * the preferences. Each test ends its own controllers, as the class has no teardown.
 */
package com.drarobex.bdpublicholiday.ui.ramjan_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.bdpublicholiday.Drawer;
import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.TestData;
import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.ui.navigation.view.NavigationActivity;
import com.drarobex.bdpublicholiday.utils.HolidayUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

@RunWith(RobolectricTestRunner.class)
public class RamjanHomeActivityTest {

    /**
     * The days-left text, with %s filled by the count in Bangla digits, as the last test builds
     * it.
     */
    private static final String DAYS_LEFT = "শুরু হতে %s দিন বাকি";
    private static final String EID = "ঈদ মোবারক";

    /** Drawer → schedule for Dhaka; the area dialog filters, a choice recomputes and is kept. */
    @Test
    public void drawerOpensScheduleAndAreaChoiceRecomputesAndIsKept() throws Exception {
        TestData.serve(TestData.tree(false));
        ActivityController<NavigationActivity> home = Robolectric.buildActivity(NavigationActivity.class).setup();
        // idle takes whole seconds in this file, so this runs one second of posted work.
        idle(1);
        Drawer.tap(home.get(), R.string.item_ramjan);
        idle(1);
        // The intent the drawer tap queued is passed to the build below, so whatever extras it
        // carries reach the activity as in the app.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RamjanHomeActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<RamjanHomeActivity> ramadan = Robolectric.buildActivity(RamjanHomeActivity.class, intent).setup();
        idle(1);
        RamjanHomeActivity activity = ramadan.get();
        // Dhaka is shown; its 4:02 and 17:55 become 3:57 and 18:02 for Chattogram below, offsets
        // of −5 and +7 minutes.
        assertEquals("ঢাকা", text(activity, R.id.btnLocation));
        assertEquals("৪:০২", text(activity, R.id.tvTodaySeheri));
        assertEquals("১৭:৫৫", text(activity, R.id.tvTodayIftar));
        assertEquals("৩", text(activity, R.id.tvRojaCount));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlRojaCount).getVisibility());
        // The adapter count covers every day of the served schedule; getChildCount, used later,
        // counts only the rows laid out.
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.rvRamjanList)).getAdapter().getItemCount());

        activity.findViewById(R.id.btnLocation).performClick();
        idle(1);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView areas = dialog.findViewById(R.id.filterList);
        assertEquals(2, areas.getChildCount());
        Toolbar toolbar = dialog.findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.action_search).expandActionView();
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Submit false changes only the query text; the idle after it lets the filtered list be
        // laid out.
        search.setQuery("xyz", false);
        idle(1);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.noResultView).getVisibility());
        search.setQuery("CHATT", false);
        idle(1);
        assertEquals(1, areas.getChildCount());
        areas.getChildAt(0).performClick();
        idle(1);
        dialog.findViewById(R.id.okBtn).performClick();
        idle(1);

        assertEquals("চট্টগ্রাম", text(activity, R.id.btnLocation));
        assertEquals("৩:৫৭", text(activity, R.id.tvTodaySeheri));
        assertEquals("১৮:০২", text(activity, R.id.tvTodayIftar));
        assertTrue(HolidaySettings.getInstance().isLocationSelected());
        // Read from the preferences file itself; the default 0 makes a missing key fail, since the
        // chosen area's id is 1.
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("BD Govt. Holidays", 0)
                .getInt("bdph_location_id", 0));
        RecyclerView days = activity.findViewById(R.id.rvRamjanList);
        assertEquals("৩:৫৭", ((TextView) days.getChildAt(0).findViewById(R.id.tvSeheriTime)).getText().toString());
        assertEquals("every day of the schedule is laid out", 5, days.getChildCount());
        ramadan.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /** Offset edges for a kept area: Chattogram's 4:05 − 5 gives 4:00 and 17:53 + 7 gives 18:00, minutes in two digits. */
    @Test
    public void keptAreaOffsetsReachExactHour() throws Exception {
        JsonObject tree = TestData.tree(false);
        // Every day of standardTime gets the same minutes, so whichever day the activity takes as
        // today shows the same edge case.
        for (JsonElement day : schedule(tree).getAsJsonArray("standardTime")) {
            day.getAsJsonObject().addProperty("seheriMinute", 5);
            day.getAsJsonObject().addProperty("iftarMinute", 53);
        }
        TestData.serve(tree);
        // Id 1 is the id the first test saw stored for Chattogram, so this kept area matches a
        // location of the served schedule.
        Area area = new Area();
        area.setId(1);
        area.setName("Chattogram");
        area.setNameBangla("চট্টগ্রাম");
        HolidaySettings.getInstance().setSelectedLocation(area);
        // Both the area and the selected flag are set before the build, so the first display
        // already uses them.
        HolidaySettings.getInstance().setLocationSelected(true);

        ActivityController<RamjanHomeActivity> ramadan = Robolectric.buildActivity(RamjanHomeActivity.class).setup();
        idle(1);
        assertEquals("চট্টগ্রাম", text(ramadan.get(), R.id.btnLocation));
        assertEquals("৪:০০", text(ramadan.get(), R.id.tvTodaySeheri));
        assertEquals("১৮:০০", text(ramadan.get(), R.id.tvTodayIftar));
        View row = ((RecyclerView) ramadan.get().findViewById(R.id.rvRamjanList)).getChildAt(0);
        // Seheri and iftar of the first row are joined with a space so one assertion checks both
        // cells.
        assertEquals("৪:০০ ১৮:০০", ((TextView) row.findViewById(R.id.tvSeheriTime)).getText() + " "
                + ((TextView) row.findViewById(R.id.tvIftarTime)).getText());
        ramadan.pause().stop().destroy();
    }

    /** A kept area that no location of the schedule matches any more falls back to Dhaka. */
    @Test
    public void keptAreaMissingFromScheduleFallsBackToDhaka() throws Exception {
        TestData.serve(TestData.tree(false));
        Area area = new Area();
        area.setId(99);
        area.setName("Elsewhere");
        area.setNameBangla("অন্যত্র");
        HolidaySettings.getInstance().setSelectedLocation(area);
        HolidaySettings.getInstance().setLocationSelected(true);

        ActivityController<RamjanHomeActivity> ramadan = Robolectric.buildActivity(RamjanHomeActivity.class).setup();
        idle(1);
        // The expected 4:02 is Dhaka's time from the first test, so the times fall back as well as
        // the label.
        assertEquals("ঢাকা", text(ramadan.get(), R.id.btnLocation));
        assertEquals("৪:০২", text(ramadan.get(), R.id.tvTodaySeheri));
        ramadan.pause().stop().destroy();
    }

    /** Config isEid shows the Eid greeting in place of the area button. */
    @Test
    public void eidConfigShowsGreeting() throws Exception {
        JsonObject tree = TestData.tree(false);
        // isEid sits in the schedule's config object; the rest of the tree is left as served.
        schedule(tree).getAsJsonObject("config").addProperty("isEid", true);
        TestData.serve(tree);
        ActivityController<RamjanHomeActivity> ramadan = Robolectric.buildActivity(RamjanHomeActivity.class).setup();
        idle(1);
        assertEquals(View.VISIBLE, ramadan.get().findViewById(R.id.rlEidView).getVisibility());
        assertEquals(View.GONE, ramadan.get().findViewById(R.id.btnLocation).getVisibility());
        ramadan.pause().stop().destroy();
    }

    /** Outside a one-day schedule of this year: Eid once it has passed, else the days until it starts. */
    @Test
    public void outsideScheduleShowsEidOrDaysLeft() throws Exception {
        LocalDate today = LocalDate.of(TestData.YEAR, TestData.MONTH, TestData.DAY);
        // Skipped on January 1, where no earlier day of the year is left for a past start.
        if (today.getDayOfYear() > 1) {
            assertEquals(EID, willStart(today.withDayOfYear(1)));
        }
        // Skipped on the year's last day; for example, on day 100 of a 365-day year the start is
        // day 365, 265 days ahead.
        if (today.getDayOfYear() < today.lengthOfYear()) {
            LocalDate start = today.withDayOfYear(today.lengthOfYear());
            // DAYS.between counts from today up to the start; the count is turned into a string,
            // then into Bangla digits.
            String days = HolidayUtil.convertEnglishCharToBangla(ChronoUnit.DAYS.between(today, start) + "");
            assertEquals(String.format(DAYS_LEFT, days), willStart(start));
        }
    }

    private static String willStart(LocalDate start) throws Exception {
        JsonObject tree = TestData.tree(false);
        // Only the day and month of the reused first day are set; its times stay as served.
        JsonObject day = schedule(tree).getAsJsonArray("standardTime").get(0).getAsJsonObject();
        day.addProperty("dateIndex", start.getDayOfMonth());
        day.addProperty("monthIndex", start.getMonthValue());
        JsonArray days = new JsonArray();
        days.add(day);
        // add replaces the standardTime array with one holding just that day, so the schedule has
        // a single day.
        schedule(tree).add("standardTime", days);
        TestData.serve(tree);
        ActivityController<RamjanHomeActivity> ramadan = Robolectric.buildActivity(RamjanHomeActivity.class).setup();
        idle(1);
        assertEquals(View.VISIBLE, ramadan.get().findViewById(R.id.tvWillStart).getVisibility());
        String text = text(ramadan.get(), R.id.tvWillStart);
        // Ended before returning, as the caller builds another activity for its second case.
        ramadan.pause().stop().destroy();
        return text;
    }

    private static JsonObject schedule(JsonObject tree) {
        return tree.getAsJsonObject("rojaSchedule");
    }

    /**
     * Takes seconds, unlike the millisecond idle of the navigation tests.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
