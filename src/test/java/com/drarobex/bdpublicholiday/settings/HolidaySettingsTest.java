/*
 * Checks HolidaySettings, the singleton holding the app's choices and flags, against its
 * preferences store. One test reads the defaults when nothing has been stored. The other writes
 * every setting through the singleton, then drops the cached PreferenceUtils and builds a fresh
 * HolidaySettings from the context, which acts as an app restart. Values that come back were
 * persisted, while a flag that returns at its default lives only in memory.
 */
package com.drarobex.bdpublicholiday.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drarobex.bdpublicholiday.ui.location.model.Year;
import com.drarobex.bdpublicholiday.ui.ramjan_home.Area;
import com.drarobex.bdpublicholiday.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HolidaySettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** With nothing stored: Dhaka (id 20), no selected year, English, first launch, nothing rated or migrated. */
    @Test
    public void defaultsWithNothingStored() {
        HolidaySettings settings = HolidaySettings.getInstance();
        Area area = settings.getSelectedLocation();
        // An empty store falls back to Dhaka with id 20, so an area exists before the user picks
        // one; getSelectedYear has no such fallback and returns null.
        assertEquals(20, area.getId());
        assertEquals("Dhaka", area.getName());
        assertEquals("ঢাকা", area.getNameBangla());
        assertNull(settings.getSelectedYear());
        assertTrue(settings.isEnglish());
        assertTrue(settings.isFirstLaunch());
        assertFalse(settings.isUserRated());
        assertFalse(settings.isDataMigratedToV2());
        assertFalse(settings.isYearSelected());
    }

    /** The persisted settings come back from preferences after a restart; memory-only flags do not. */
    @Test
    public void valuesKeptAcrossRestart() {
        HolidaySettings settings = HolidaySettings.getInstance();
        Year year = new Year();
        year.setYear(2031);
        year.setKey("next_year_data");
        Area area = new Area();
        area.setId(1);
        area.setName("Chattogram");
        area.setNameBangla("চট্টগ্রাম");
        settings.setEnglish(false);
        settings.setSelectedYear(year);
        settings.setYearSelected(true);
        settings.setSelectedLocation(area);
        settings.setLocationSelected(true);
        settings.setUserRated(true);
        settings.setFirstLaunch(false);
        settings.setDataMigratedToV2(true);
        settings.setNextDataLoaded(true);
        settings.setPastDataLoaded(true);
        settings.setChangeYearSeen(true);
        settings.setTodayHolidayShowed(true);

        // Nulling the static instance makes getInstance build a new PreferenceUtils that reads the
        // stored file again, instead of handing back the instance used for the writes above.
        PreferenceUtils.preferenceUtils = null;
        PreferenceUtils.getInstance().initPreferences(context);
        // Built directly rather than through getInstance, so initSettings loads every field from
        // preferences instead of the singleton's in-memory values.
        HolidaySettings restarted = new HolidaySettings();
        restarted.initSettings(context);

        assertFalse(restarted.isEnglish());
        Year kept = restarted.getSelectedYear();
        assertEquals(2031, kept.getYear());
        assertEquals("next_year_data", kept.getKey());
        assertTrue(restarted.isYearSelected());
        Area location = restarted.getSelectedLocation();
        assertEquals(1, location.getId());
        assertEquals("Chattogram", location.getName());
        assertEquals("চট্টগ্রাম", location.getNameBangla());
        assertTrue(restarted.isLocationSelected());
        assertTrue(restarted.isUserRated());
        assertFalse(restarted.isFirstLaunch());
        assertTrue(restarted.isDataMigratedToV2());
        assertTrue(restarted.isNextDataLoaded());
        assertTrue(restarted.isPastDataLoaded());
        assertTrue(restarted.isChangeYearSeen());
        // Set to true above but false here: this flag is not kept across the restart.
        assertFalse(restarted.isTodayHolidayShowed());
    }
}
