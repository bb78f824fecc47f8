/*
 * Exercises NavigationActivity end to end under Robolectric, covering the month calendar pager,
 * the sectioned holiday list, the drawer's holiday types, and the detail and year dialogs. It also
 * covers language switching, first-run guidance and the year screen's offline and migration paths.
 * Each test serves a TestData database and sets flags as a returning user has them, then relaunch
 * builds a fresh activity and idles the main looper. Helpers walk the view tree, tap views and
 * read text back, and assertMarks checks every calendar cell against dates computed with
 * GregorianCalendar. The After method destroys whatever activity a test left running.
 */
package com.drarobex.bdpublicholiday.ui.navigation;

import static com.drarobex.bdpublicholiday.TestData.DAY;
import static com.drarobex.bdpublicholiday.TestData.MONTH;
import static com.drarobex.bdpublicholiday.TestData.YEAR;
import static com.drarobex.bdpublicholiday.TestData.holidayDay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.TestData;
import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.ui.home.view.adapters.CalenderAdapter;
import com.drarobex.bdpublicholiday.ui.home.view.sectioned_list.DataPresenter;
import com.drarobex.bdpublicholiday.ui.home.view.sectioned_list.IndexPath;
import com.drarobex.bdpublicholiday.ui.home.view.sectioned_list.Item;
import com.drarobex.bdpublicholiday.ui.home.view.sectioned_list.Section;
import com.drarobex.bdpublicholiday.ui.location.model.Year;
import com.drarobex.bdpublicholiday.ui.navigation.view.NavigationActivity;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.DateFormatSymbols;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/** The home calendar, list, drawer, detail, language and year screens through NavigationActivity, started as a returning user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class HolidayHomeTest {

    /**
     * The running activity; relaunch replaces it and destroy tears it down, so at most one
     * NavigationActivity is alive at a time.
     */
    private ActivityController<NavigationActivity> controller;
    private NavigationActivity activity;

    /** Month tabs, this month selected with its marked grid and holidays, the year button. */
    @Test
    public void calendarShowsThisMonth() throws Exception {
        start(TestData.tree(false));
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        assertEquals(12, tabs.getTabCount());
        // Tabs are zero-based while MONTH is one-based, so for MONTH 3 tab 2 is selected.
        assertEquals(MONTH - 1, tabs.getSelectedTabPosition());
        assertEquals(new DateFormatSymbols(Locale.ENGLISH).getMonths()[MONTH - 1], tabs.getTabAt(MONTH - 1).getText());
        assertMarks(YEAR, MONTH - 1, holidayDay(1), holidayDay(2));
        assertEquals(titles(YEAR, 1, 2), texts(page(), R.id.tvHolidayTitle));
        // A grid page row reads day, comma, then M and the month number, e.g. day 5 of March shows
        // 5,M3; the list row puts a space after the comma.
        assertEquals(holidayDay(1) + ",M" + MONTH, texts(page(), R.id.tvDate).get(0));
        assertEquals(" YEAR : " + YEAR, text(R.id.btnYear));

        ViewPager pager = activity.findViewById(R.id.viewPager);
        Fragment month = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        // Detaching and attaching rebuilds the month fragment's view in place; the next assertion
        // catches holidays appended a second time onto a kept list.
        month.getFragmentManager().beginTransaction().detach(month).commitNow();
        month.getFragmentManager().beginTransaction().attach(month).commitNow();
        idle();
        assertEquals("a page made again lists each holiday once", titles(YEAR, 1, 2), texts(page(), R.id.tvHolidayTitle));
    }

    /** The list tab shows the same holidays in a section per month. */
    @Test
    public void listShowsTheHolidaysByMonth() throws Exception {
        start(TestData.tree(false));
        RecyclerView list = list();
        // Twelve month headers, one per section even when empty, plus the two holiday rows of this
        // month that the titles below find.
        assertEquals(12 + 2, list.getAdapter().getItemCount());
        // Position MONTH - 1 is this month's header only because the sections before it have no
        // rows; the header text ends in two spaces.
        assertEquals(new DateFormatSymbols(Locale.ENGLISH).getMonths()[MONTH - 1] + "  ",
                text(list.findViewHolderForAdapterPosition(MONTH - 1).itemView, R.id.tvMonthName));
        assertEquals(titles(YEAR, 1, 2), texts(list, R.id.tvHolidayTitle));
        assertEquals(holidayDay(2) + ", M" + MONTH, text(row(list, R.id.tvHolidayTitle, "Type 2 holiday " + YEAR), R.id.tvDate));
    }

    /** Each drawer type reloads home with its own title and holidays. */
    @Test
    public void drawerTypesReloadHome() throws Exception {
        start(TestData.tree(false));
        int[] items = {R.id.nav_primary, R.id.nav_high, R.id.nav_bank, R.id.nav_optional, R.id.nav_public_holiday};
        int[] names = {R.string.item_primary_school_holiday, R.string.item_high_clg_holiday, R.string.item_bank_holiday,
                R.string.item_optional_holiday, R.string.item_public_holiday};
        // Holiday type numbers each drawer item shows, in the same order as items and names:
        // optional covers types 3 to 7, public 1 and 2.
        int[][] types = {{8}, {9}, {10}, {3, 4, 5, 6, 7}, {1, 2}};
        for (int i = 0; i < items.length; i++) {
            drawer(items[i]);
            assertEquals(activity.getString(names[i]), text(R.id.tvTitle));
            assertTrue(menu().findItem(items[i]).isChecked());
            assertEquals(titles(YEAR, types[i]), texts(page(), R.id.tvHolidayTitle));
        }
    }

    /** A grid cell, a month list row and a list row open the holiday's detail; OK closes it. */
    @Test
    public void holidayTapsOpenTheDetail() throws Exception {
        start(TestData.tree(false));
        String type1 = holidayDay(1) + "|Type 1 holiday " + YEAR + "|About Type 1 holiday " + YEAR;
        // A grid cell is found by its day number, a page row and a list row by title; each must
        // open the same date|title|description text.
        assertEquals(type1, detail(row(page(), R.id.tvCellNumber, "" + holidayDay(1))));
        assertEquals(holidayDay(2) + "|Type 2 holiday " + YEAR + "|About Type 2 holiday " + YEAR,
                detail(row(page(), R.id.tvHolidayTitle, "Type 2 holiday " + YEAR)));
        assertEquals(type1, detail(row(list(), R.id.tvHolidayTitle, "Type 1 holiday " + YEAR)));
    }

    /** The change-year showcase shows once, then the drawer opens once; today's holiday opens by itself. */
    @Test
    public void firstRunGuidanceAndTodaysHoliday() throws Exception {
        // serve marks everything as seen; these three flags are cleared so each guidance step
        // shows on its own relaunch.
        HolidaySettings settings = serve(TestData.tree(false));
        settings.setChangeYearSeen(false);
        settings.setDrawerOpened(false);
        settings.setTodayHolidayShowed(false);
        // First launch: the change-year TapTargetView shows and its seen flag is written at once,
        // while the drawer stays shut.
        relaunch();
        assertTrue(find(activity.getWindow().getDecorView(), TapTargetView.class::isInstance) != null);
        assertTrue(preferences().getBoolean("bdph_change_year_seen", false));
        assertFalse(drawerOpen());
        // Second launch: the showcase has been seen, so the drawer opens instead; the third launch
        // opens neither.
        relaunch();
        assertNull(find(activity.getWindow().getDecorView(), TapTargetView.class::isInstance));
        assertTrue(drawerOpen());
        relaunch();
        assertFalse(drawerOpen());
        // tree(false) gives no dialog here; tree(true) with the shown flag cleared makes the
        // today's-holiday dialog open by itself.
        assertNull(dialog());
        serve(TestData.tree(true)).setTodayHolidayShowed(false);
        relaunch();
        assertEquals("Today's holiday", text(dialog(), R.id.tvTitle));
    }

    /** The drawer's language item swaps titles, drawer, calendar, lists and dialogs; the choice is kept. */
    @Test
    public void languageSwapsAndIsKept() throws Exception {
        start(TestData.tree(false));
        drawer(R.id.nav_change_language);
        assertEquals(activity.getString(R.string.item_public_holiday_bng), text(R.id.tvTitle));
        assertEquals(activity.getString(R.string.item_bank_holiday_bng), menu().findItem(R.id.nav_bank).getTitle());
        // The language preference stores true for English, so switching to Bangla writes false.
        assertFalse(preferences().getBoolean("bdph_language", true));
        assertEquals(View.GONE, activity.findViewById(R.id.floatingBtn).getVisibility());
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        assertTrue(tabs.getTabAt(MONTH - 1).getText().toString().matches("[\u0980-\u09ff ]+"));
        assertMarks(YEAR, MONTH - 1, holidayDay(1), holidayDay(2));
        // Day numbers switch to Bengali digits through bn and the month prefix changes, while the
        // month number stays in ASCII digits.
        assertEquals(bn(holidayDay(1)) + ",মা" + MONTH, texts(page(), R.id.tvDate).get(0));
        assertEquals(bn(holidayDay(1)) + "|ছুটি Type 1 holiday " + YEAR + "|বিবরণ Type 1 holiday " + YEAR,
                detail(row(page(), R.id.tvCellNumber, bn(holidayDay(1)))));
        assertEquals(bn(holidayDay(2)) + ", মা" + MONTH, text(row(list(), R.id.tvHolidayTitle, "ছুটি Type 2 holiday " + YEAR), R.id.tvDate));
        // After the relaunch the Bangla title shows again, so the choice was read back; a second
        // toggle restores English.
        relaunch();
        assertEquals(activity.getString(R.string.item_public_holiday_bng), text(R.id.tvTitle));
        drawer(R.id.nav_change_language);
        assertEquals(activity.getString(R.string.item_public_holiday), text(R.id.tvTitle));
        assertEquals(titles(YEAR, 1, 2), texts(page(), R.id.tvHolidayTitle));
    }

    /** The year button's screen lists the years; next year and Show holiday list load and show its holidays. */
    @Test
    public void changeYearShowsThatYearsHolidays() throws Exception {
        start(TestData.tree(false));
        // Choosing the bank type first shows that Show holiday list returns home to the public
        // holiday type and checks that drawer item.
        drawer(R.id.nav_bank);
        tap(activity.findViewById(R.id.btnYear));
        assertEquals(activity.getString(R.string.item_change_year), text(R.id.tvTitle));
        assertEquals("" + YEAR, text(R.id.tvYear));
        // The dialog lists last, this and next year with this year checked; picking next year
        // updates tvYear.
        assertEquals(Arrays.asList((YEAR - 1) + "", YEAR + "*", (YEAR + 1) + ""), pickYear(YEAR + 1));
        assertEquals("" + (YEAR + 1), text(R.id.tvYear));
        tap(activity.findViewById(R.id.btnShowHolidayList));
        assertEquals(titles(YEAR + 1, 1, 2), texts(page(), R.id.tvHolidayTitle));
        assertEquals(" YEAR : " + (YEAR + 1), text(R.id.btnYear));
        assertEquals(activity.getString(R.string.item_public_holiday), text(R.id.tvTitle));
        assertTrue(menu().findItem(R.id.nav_public_holiday).isChecked());
        // Loading next year's data is recorded under this preference key.
        assertTrue(preferences().getBoolean("bdph_next_year_data", false));
        assertEquals(titles(YEAR + 1, 1, 2), texts(list(), R.id.tvHolidayTitle));
    }

    /** Before the data is migrated, online, the year screen migrates it, then lists the years. */
    @Test
    public void changeYearOnlineMigratesFirst() throws Exception {
        // The migrated flag is cleared after serve set it, so opening the year screen online
        // migrates before listing years; success is written under bdph_new_in_v2.
        serve(TestData.tree(false)).setDataMigratedToV2(false);
        relaunch();
        drawer(R.id.nav_change_year);
        assertEquals("" + YEAR, text(R.id.tvYear));
        assertTrue(preferences().getBoolean("bdph_new_in_v2", false));
    }

    /** Leaving the year screen within a second of an offline Try Again shows no dialog afterwards. */
    @Test
    public void leavingYearScreenAfterOfflineTryAgain() throws Exception {
        serve(TestData.tree(false)).setDataMigratedToV2(false);
        online(false);
        relaunch();
        drawer(R.id.nav_change_year);
        // performClick is used without idling, so no time passes between Try Again and leaving.
        // Any delayed work it posts runs only during the drawer tap's idle, after the year screen
        // is gone, and still no dialog may appear.
        dialog().findViewById(R.id.fancyPositiveBtn).performClick();
        drawer(R.id.nav_public_holiday);
        assertNull(dialog());
    }

    /** Year screen offline: a pending migration asks for internet until Try Again finds it; a year not yet loaded asks too. */
    @Test
    public void changeYearOfflineAsksForInternet() throws Exception {
        serve(TestData.tree(false)).setDataMigratedToV2(false);
        online(false);
        relaunch();
        drawer(R.id.nav_change_year);
        assertEquals("No Internet!", text(dialog(), R.id.fancyTitle));
        // Try Again while still offline keeps the dialog, now labelled Try Again, and shows the
        // internet toast.
        tap(dialog().findViewById(R.id.fancyPositiveBtn));
        assertEquals("Try Again", text(dialog(), R.id.fancyPositiveBtn));
        assertEquals("Please turn on your internet connection to get the updates", ShadowToast.getTextOfLatestToast());
        // Once online, the next Try Again migrates and the year screen shows this year.
        online(true);
        tap(dialog().findViewById(R.id.fancyPositiveBtn));
        assertEquals("" + YEAR, text(R.id.tvYear));
        assertTrue(preferences().getBoolean("bdph_new_in_v2", false));
        // Offline again, a year whose data was never loaded asks for internet when Show holiday
        // list is tapped, naming that year.
        online(false);
        pickYear(YEAR - 1);
        tap(activity.findViewById(R.id.btnShowHolidayList));
        assertEquals("To get " + (YEAR - 1) + " holiday data. You need internet connection only for first time.",
                text(dialog(), R.id.fancyMessage));
    }

    /** YearFragment, this year the config's next year: the list is the config's current year, this year and the one after. */
    @Test
    public void yearListWhenThisYearIsTheConfigsNextYear() throws Exception {
        // Shifts the config back a year, so its next_year entry is this year and current_year is
        // last year, with keys moved to match. The screen must still list last, this and next year
        // around today's year.
        JsonObject tree = TestData.tree(false);
        JsonObject years = tree.getAsJsonObject("bd_v2").getAsJsonObject("app_config").getAsJsonObject("years");
        years.getAsJsonObject("past_year").addProperty("year", YEAR - 2);
        years.getAsJsonObject("current_year").addProperty("year", YEAR - 1);
        years.getAsJsonObject("current_year").addProperty("key", "past_year_data");
        years.getAsJsonObject("next_year").addProperty("year", YEAR);
        years.getAsJsonObject("next_year").addProperty("key", "current_year_data");
        start(tree);
        drawer(R.id.nav_change_year);
        assertEquals("" + YEAR, text(R.id.tvYear));
        assertEquals(Arrays.asList((YEAR - 1) + "", YEAR + "*", (YEAR + 1) + ""), pickYear(YEAR - 1));
        tap(activity.findViewById(R.id.btnShowHolidayList));
        assertEquals(titles(YEAR - 1, 1, 2), texts(page(), R.id.tvHolidayTitle));
        assertEquals(" YEAR : " + (YEAR - 1), text(R.id.btnYear));
    }

    /** A config of earlier years only lists no year; Show holiday list shows the data on the device. */
    @Test
    public void yearScreenWhenTheConfigListsNoYearAroundThisOne() throws Exception {
        JsonObject tree = TestData.tree(false);
        JsonObject years = tree.getAsJsonObject("bd_v2").getAsJsonObject("app_config").getAsJsonObject("years");
        for (String key : new String[]{"past_year", "current_year", "next_year"}) {
            // Every config year moves three back, so none lies within a year of today's; tvYear
            // stays empty and Show holiday list falls back to the public holidays on the device.
            years.getAsJsonObject(key).addProperty("year", years.getAsJsonObject(key).get("year").getAsInt() - 3);
        }
        start(tree);
        drawer(R.id.nav_change_year);
        assertEquals("", text(R.id.tvYear));
        tap(activity.findViewById(R.id.btnShowHolidayList));
        assertEquals(activity.getString(R.string.item_public_holiday), text(R.id.tvTitle));
        assertEquals(titles(YEAR, 1, 2), texts(page(), R.id.tvHolidayTitle));
    }

    /** CalenderAdapter marks holidays, today's holiday, today (in its own month and year only), Fridays and Saturdays. */
    @Test
    public void calendarMarksTheDays() throws Exception {
        start(TestData.tree(true));
        // tree(true) puts a holiday on today, so DAY is passed as a holiday and assertMarks
        // expects bg_today_holiday on it.
        assertMarks(YEAR, MONTH - 1, holidayDay(1), holidayDay(2), DAY);
        // A cell bound again alone, or a holder recycled for the day names, shows only its own marks.
        RecyclerView grid = page().findViewById(R.id.rvCalender);
        View cell = row(grid, R.id.tvCellNumber, "" + holidayDay(1));
        RecyclerView.ViewHolder holder = grid.getChildViewHolder(cell);
        ((CalenderAdapter) grid.getAdapter()).onBindViewHolder((CalenderAdapter.CellHolder) holder, 0);
        assertEquals(View.GONE, cell.findViewById(R.id.holidayIndicator).getVisibility());
        ((CalenderAdapter) grid.getAdapter()).onBindViewHolder((CalenderAdapter.CellHolder) holder, holder.getAdapterPosition());
        assertMarks(YEAR, MONTH - 1, holidayDay(1), holidayDay(2), DAY);
        // Picks another zero-based month index: for MONTH 1 it is 1 (February), otherwise the
        // previous month, e.g. MONTH 5 gives 3 (April). No holidays are passed and today is not in
        // it, so only Fridays and Saturdays are expected.
        int other = MONTH == 1 ? 1 : MONTH - 2;
        ((TabLayout) activity.findViewById(R.id.sliding_tabs)).getTabAt(other).select();
        idle();
        assertMarks(YEAR, other);
        Year next = new Year();
        next.setYear(YEAR + 1);
        next.setKey("next_year_data");
        HolidaySettings.getInstance().setSelectedYear(next);
        HolidaySettings.getInstance().setYearSelected(true);
        // With next year selected, the same days carry holidays, but today's mark must be absent
        // because the year differs.
        relaunch();
        assertMarks(YEAR + 1, MONTH - 1, holidayDay(1), holidayDay(2));
    }

    /** DataPresenter maps adapter positions to section headers and rows, empty sections included. */
    @Test
    public void sectionedListPositions() {
        // Three sections of 2, 0 and 3 items; the empty one still takes a header position.
        DataPresenter presenter = new DataPresenter(new ArrayList<>(Arrays.asList(section(0, 2), section(1, 0), section(2, 3))));
        StringBuilder shown = new StringBuilder();
        for (int position = 0; position < presenter.getListSize(); position++) {
            IndexPath path = presenter.getIndexPath(position);
            // A null IndexPath marks a header, e.g. position 3 is section 1's header and position
            // 4 is section 2's header, with no row between them.
            shown.append(path == null ? "h" + presenter.getSection(position).getSectionNumber() : presenter.getItem(path).getItemName()).append(' ');
        }
        assertEquals("h0 0.0 0.1 h1 h2 2.0 2.1 2.2 ", shown.toString());
    }

    private static Section section(int number, int items) {
        ArrayList<Item> list = new ArrayList<>();
        // Item names are section.row, so the output shows which row each position maps to.
        for (int row = 0; row < items; row++) list.add(new Item(number + "." + row, "", row, "", ""));
        return new Section("", "", list, number);
    }

    /**
     * Serves the tree and sets flags so a launch behaves as a returning user with migrated data,
     * no pending guidance and no today's-holiday dialog; tests clear flags afterwards as needed.
     */
    private static HolidaySettings serve(JsonObject tree) throws IOException {
        TestData.serve(tree);
        HolidaySettings settings = HolidaySettings.getInstance();
        settings.setFirstLaunch(false);
        settings.setDataMigratedToV2(true);
        settings.setChangeYearSeen(true);
        settings.setTodayHolidayShowed(true);
        settings.setDrawerOpened(true);
        return settings;
    }

    private void start(JsonObject tree) throws IOException {
        serve(tree);
        relaunch();
    }

    /**
     * The previous activity is destroyed before a new one starts, and the idle lets posted loading
     * finish before any assertion.
     */
    private void relaunch() {
        destroy();
        controller = Robolectric.buildActivity(NavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void destroy() {
        // Called after each test and from relaunch; the null check makes repeated calls harmless.
        if (controller != null) controller.pause().stop().destroy();
        controller = null;
    }

    private static void idle() {
        // Advances the main looper three seconds so posted and delayed tasks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private Menu menu() {
        return ((NavigationView) activity.findViewById(R.id.nvView)).getMenu();
    }

    private void drawer(int item) {
        // Drawer items are NavigationMenuItemView rows in the NavigationView's tree; the first
        // whose menu item id matches is tapped.
        tap(find(activity.findViewById(R.id.nvView),
                view -> view instanceof NavigationMenuItemView && ((NavigationMenuItemView) view).getItemData().getItemId() == item));
    }

    /** Robolectric draws no frames, so the drawer's slide is run to its end here. */
    private boolean drawerOpen() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.computeScroll();
        idle();
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    private View page() {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // instantiateItem returns the fragment already made for the current position, whose view
        // is the shown page.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private RecyclerView list() {
        // menuRight switches home to the list view.
        tap(activity.findViewById(R.id.menuRight));
        RecyclerView list = activity.findViewById(R.id.rvHoliday);
        // Scrolling to MONTH + 1 brings this month's header and rows into the laid-out children,
        // which are the only rows that rows() sees. That position is two past the header when
        // earlier sections are empty.
        list.scrollToPosition(MONTH + 1);
        idle();
        return list;
    }

    /** Opens the year dialog, taps year's row and OK; returns the years listed, the checked one marked "*". */
    private List<String> pickYear(int year) {
        tap(activity.findViewById(R.id.rlYear));
        View dialog = dialog();
        List<String> years = new ArrayList<>();
        for (View row : rows(dialog, R.id.yearName)) {
            // Each row's label gets * when its radio button is checked.
            years.add(text(row, R.id.yearName) + (((RadioButton) row.findViewById(R.id.radioButton)).isChecked() ? "*" : ""));
        }
        tap(row(dialog, R.id.yearName, "" + year));
        tap(dialog.findViewById(R.id.okBtn));
        // OK must close the dialog, and dialog() returns null once it is no longer showing.
        assertNull(dialog());
        return years;
    }

    /** Taps the view and returns the detail dialog's date, title and description, then taps OK. */
    private static String detail(View view) {
        tap(view);
        View dialog = dialog();
        String shown = text(dialog, R.id.tvDate) + "|" + text(dialog, R.id.tvTitle) + "|" + text(dialog, R.id.tvDetail);
        tap(dialog.findViewById(R.id.okBtn));
        assertNull(dialog());
        return shown;
    }

    /** Checks each cell of the shown month's grid against its date, today and the given holidays. */
    private void assertMarks(int year, int month, Integer... holidays) {
        RecyclerView grid = page().findViewById(R.id.rvCalender);
        int days = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            View indicator = cell.findViewById(R.id.holidayIndicator);
            String number = text(cell, R.id.tvCellNumber);
            String expected = "";
            // Positions below 7 are day-name cells and empty cells are padding before day 1; both
            // expect no indicator.
            if (grid.getChildAdapterPosition(cell) >= 7 && !number.isEmpty()) {
                int day = Integer.parseInt(number);
                // Day cells must run 1, 2, 3 in order with no gap or duplicate.
                assertEquals(++days, day);
                int weekday = new GregorianCalendar(year, month, day).get(Calendar.DAY_OF_WEEK);
                boolean today = year == YEAR && month == MONTH - 1 && day == DAY;
                // A holiday beats the weekday marks, and today on a holiday gets its own
                // background; otherwise today, then Friday, then Saturday. E.g. a Friday that is a
                // holiday expects bg_holiday_type1.
                expected = Arrays.asList(holidays).contains(day) ? (today ? "bg_today_holiday" : "bg_holiday_type1")
                        : today ? "bg_today" : weekday == Calendar.FRIDAY ? "bg_friday" : weekday == Calendar.SATURDAY ? "bg_saturday" : "";
            }
            // A hidden indicator counts as no mark; a visible one is identified by the drawable
            // resource name it was created from.
            assertEquals("day " + number, expected, indicator.getVisibility() != View.VISIBLE ? ""
                    : activity.getResources().getResourceEntryName(shadowOf(indicator.getBackground()).getCreatedFromResId()));
        }
        // The count of day cells must equal the month's length, e.g. 29 for February in a leap
        // year, so no day is missing.
        assertEquals(new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH), days);
    }

    private static void online(boolean online) {
        // Sets whether the shadow ConnectivityManager reports an active default network.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setDefaultNetworkActive(online);
    }

    private static SharedPreferences preferences() {
        // Mode 0 is MODE_PRIVATE; keys such as bdph_language are read from this file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("BD Govt. Holidays", 0);
    }

    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts, so a dismissed latest dialog gives null.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    private static List<String> titles(int year, int... types) {
        List<String> titles = new ArrayList<>();
        // Builds the titles in the test data's pattern, e.g. titles(2030, 1, 2) gives Type 1
        // holiday 2030 and Type 2 holiday 2030.
        for (int type : types) titles.add("Type " + type + " holiday " + year);
        return titles;
    }

    private static String bn(int number) {
        StringBuilder bangla = new StringBuilder();
        // Offsets each ASCII digit from the Bengali digit zero, so 12 becomes the Bengali digits
        // for one and two.
        for (char digit : String.valueOf(number).toCharArray()) bangla.append((char) ('০' + digit - '0'));
        return bangla.toString();
    }

    private String text(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<View> rows(View root, int textId) {
        List<View> rows = new ArrayList<>();
        // Uses the first RecyclerView in depth-first order that holds a view with this id; only
        // its current children, the laid-out rows, are returned.
        ViewGroup list = (ViewGroup) find(root, view -> view instanceof RecyclerView && view.findViewById(textId) != null);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(textId) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> texts(View root, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(root, textId)) texts.add(text(row, textId));
        return texts;
    }

    private static View row(View root, int textId, String text) {
        for (View row : rows(root, textId)) if (text(row, textId).equals(text)) return row;
        // Fails, naming the wanted text, when no visible row matches.
        throw new AssertionError("no row " + text);
    }

    private static View find(View view, Predicate<View> wanted) {
        // Depth-first search that tests a view before its children and returns the first match, or
        // null when none matches.
        if (wanted.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) return found;
        }
        return null;
    }
}
