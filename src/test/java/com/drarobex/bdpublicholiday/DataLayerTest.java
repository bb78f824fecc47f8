/*
 * Checks the business logic and the entity mapper against a database tree served from a temporary
 * file. setUp clears the next and past loaded flags and serves the three-year tree; result() runs
 * one callback request, idles the main looper so a reply posted there arrives, and returns the
 * value or "error " plus the message. titles() builds the expected titles in the form TestData
 * writes, so assertions compare against what the tree holds, and loaded flags are read straight
 * from the "BD Govt. Holidays" preferences.
 */
package com.drarobex.bdpublicholiday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.drarobex.bdpublicholiday.api.responselayer.EntityMapper;
import com.drarobex.bdpublicholiday.api.responselayer.database.Holiday;
import com.drarobex.bdpublicholiday.api.responselayer.database.Month;
import com.drarobex.bdpublicholiday.api.responselayer.database.Type;
import com.drarobex.bdpublicholiday.domain.BusinessLogic;
import com.drarobex.bdpublicholiday.domain.entities.appconfig.AppConfig;
import com.drarobex.bdpublicholiday.domain.entities.appconfig.Years;
import com.drarobex.bdpublicholiday.domain.entities.currentyeardata.YearData;
import com.drarobex.bdpublicholiday.errorbundle.HolidayException;
import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.utils.MonthWiseHoliday;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private static final int YEAR = TestData.YEAR;
    private final BusinessLogic logic = HolidayApplication.getInstance().getBusinessLogic();
    /**
     * Mode 0 is MODE_PRIVATE; the bdph_*_data flags asserted below are read from this file.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("BD Govt. Holidays", 0);

    @Before
    public void setUp() throws Exception {
        // Clearing both flags means the flag assertions reflect only this test's calls.
        HolidaySettings.getInstance().setNextDataLoaded(false);
        HolidaySettings.getInstance().setPastDataLoaded(false);
        TestData.serve(TestData.tree(false));
    }

    /** App config, years, a year's data, next-as-current and the migration, as callers ask. */
    @Test
    public void businessLogicServesConfigYearsDataAndMigration() {
        // The current year comes from the tree's years/current_year node, which TestData sets to
        // this calendar year.
        assertEquals(YEAR, ((AppConfig) result(logic::getAppConfigData)).getYears().getCurrentYear().getYear());
        Years years = (Years) result(logic::getYearData);
        assertEquals(YEAR + 1, years.getNextYear().getYear());
        assertEquals("past_year_data", years.getPastYear().getKey());
        // Asking for last year loads past_year_data, all ten types in type order, and sets
        // bdph_past_year_data.
        assertEquals(titles(YEAR - 1, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10), titles(result(c -> logic.getHolidayData(YEAR - 1, c))));
        assertTrue(prefs.getBoolean("bdph_past_year_data", false));
        assertEquals(false, result(logic::shouldShowNextAsCurrent));

        String[] migration = new String[1];
        // migrateToV2 reports through its own callback, so it is run here rather than through
        // result(); idling delivers it, and success also sets bdph_next_year_data.
        logic.migrateToV2(new BusinessLogic.CallbackMigration() {
            public void onMigrationSuccessful() {
                migration[0] = "done";
            }

            public void onMigrationError(HolidayException exception) {
                migration[0] = exception.getMessage();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("done", migration[0]);
        assertTrue(prefs.getBoolean("bdph_next_year_data", false));
    }

    /** Each type list keeps its type ids, for the current, next, past and an unlisted year (current data). */
    @Test
    public void typeListsFilterByTypeAndResolveYear() {
        List<BiConsumer<Integer, BusinessLogic.Callback<ArrayList<MonthWiseHoliday>>>> lists = List.of(
                logic::getPublicHolidayList, logic::getPrimaryHolidayList, logic::getHighHolidayList,
                logic::getBankHolidayList, logic::getOptionalHolidayList);
        // types[i] pairs with lists[i]: public keeps types 1 and 2, primary 8, high 9, bank 10 and
        // optional 3 to 7.
        int[][] types = {{1, 2}, {8}, {9}, {10}, {3, 4, 5, 6, 7}};
        // Each pair is (asked year, year whose titles are expected); YEAR + 5 has no node, so its
        // titles end in YEAR, the current data.
        int[][] years = {{YEAR, YEAR}, {YEAR + 1, YEAR + 1}, {YEAR - 1, YEAR - 1}, {YEAR + 5, YEAR}};
        for (int i = 0; i < lists.size(); i++) {
            for (int[] year : years) {
                BiConsumer<Integer, BusinessLogic.Callback<ArrayList<MonthWiseHoliday>>> list = lists.get(i);
                @SuppressWarnings("unchecked") List<MonthWiseHoliday> months =
                        (List<MonthWiseHoliday>) result(c -> list.accept(year[0], c));
                // Twelve month entries whatever the filter; only this month's entry holds holidays
                // in the tree, at index MONTH - 1.
                assertEquals(12, months.size());
                assertEquals("list " + i + " for " + year[0], titles(year[1], types[i]), months.get(TestData.MONTH - 1)
                        .getHolidayList().stream().map(Holiday::getTitle).collect(Collectors.toList()));
            }
        }
        assertEquals(titles(YEAR, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10), titles(result(c -> logic.getHolidayData(YEAR + 5, c))));
        // An unlisted year reads current data, which sets neither the next nor the past flag.
        assertFalse(prefs.getBoolean("bdph_next_year_data", false) || prefs.getBoolean("bdph_past_year_data", false));
    }

    /** A missing node gives "No Child" and an unreadable file its reason, both reaching onError. */
    @Test
    public void repositoryErrorsReachOnError() throws Exception {
        JsonObject tree = TestData.tree(false);
        // Without next_year_data, a next-year request fails with "No Child" both for full data and
        // for a filtered list, and the next flag stays unset.
        tree.getAsJsonObject("bd_v2").remove("next_year_data");
        TestData.serve(tree);
        assertEquals("error No Child", result(c -> logic.getHolidayData(YEAR + 1, c)));
        assertEquals("error No Child", result(c -> logic.getBankHolidayList(YEAR + 1, c)));
        assertFalse(prefs.getBoolean("bdph_next_year_data", false));
        // next_year_data stays removed; without app_config the config request fails the same way.
        tree.getAsJsonObject("bd_v2").remove("app_config");
        TestData.serve(tree);
        assertEquals("error No Child", result(logic::getAppConfigData));

        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        // Text that is not JSON makes the file unreadable; only the message prefix is checked.
        Files.writeString(file.toPath(), "not a database");
        // Set directly rather than through TestData.serve so the file holds raw, non-JSON text.
        System.setProperty("firebase.database.file", file.getPath());
        assertTrue(((String) result(logic::getYearData)).startsWith("error Cannot read the database file"));
    }

    /** EntityMapper copies every field of holidays, months and types into the stored entities, in order. */
    @Test
    public void entityMapperCopiesEveryField() {
        // The second holiday leaves out several fields; Gson skips nulls on output, so the
        // comparison also checks that absent fields stay absent.
        String holidays = "[{id:1,monthId:2,typeId:3,day:'Fri',dayBng:'শুক্র',dayNumber:4,title:'A',titleBng:'আ',"
                + "description:'B',descriptionBng:'ব'},{id:5,monthId:6,typeId:7,dayNumber:8,title:'C'}]";
        String months = "[{id:1,days:31,name:'January',nameBng:'জানু',shortName:'Jan',shortNameBng:'জা'},"
                + "{id:2,days:28,name:'February',nameBng:'ফেব্রু',shortName:'Feb',shortNameBng:'ফে'}]";
        String types = "[{id:1,name:'Public',nameBng:'সরকারি',color:'#FF0000',description:'D',descriptionBng:'ড'},{id:2,name:'Bank'}]";
        Gson gson = new Gson();
        // Round trip: camelCase input parsed into response objects, mapped, written by Gson and
        // compared as JSON trees with the snake_case form, so key order and quoting don't matter
        // but array order does.
        assertEquals(snakeKeys(holidays), JsonParser.parseString(gson.toJson(EntityMapper.mapHolidaysEntities(
                gson.fromJson(holidays, new TypeToken<ArrayList<Holiday>>() { }.getType())))));
        assertEquals(snakeKeys(months), JsonParser.parseString(gson.toJson(EntityMapper.mapMonthEntities(
                gson.fromJson(months, new TypeToken<ArrayList<Month>>() { }.getType())))));
        assertEquals(snakeKeys(types), JsonParser.parseString(gson.toJson(EntityMapper.mapTypeEntities(
                gson.fromJson(types, new TypeToken<ArrayList<Type>>() { }.getType())))));
    }

    private static Object snakeKeys(String json) {
        // Inserts an underscore at each lower-to-upper case boundary, the lookahead limiting it to
        // keys before a colon, e.g. monthId: becomes month_id: and shortNameBng: becomes
        // short_name_bng:, while values such as 'January' are untouched; the lenient parser
        // accepts the unquoted keys.
        return JsonParser.parseString(Pattern.compile("([a-z])([A-Z])(?=\\w*:)").matcher(json)
                .replaceAll(m -> m.group(1) + "_" + m.group(2).toLowerCase()));
    }

    private static List<String> titles(int year, int... types) {
        // E.g. titles(y, 8, 9) gives [Type 8 holiday y, Type 9 holiday y].
        return IntStream.of(types).mapToObj(type -> "Type " + type + " holiday " + year).collect(Collectors.toList());
    }

    private static List<String> titles(Object data) {
        // Casts to YearData, so an error string from result() fails here with ClassCastException
        // rather than as a mismatch.
        return ((YearData) data).getHoliday().stream().map(h -> h.getTitle()).collect(Collectors.toList());
    }

    /** The value a call gives, or "error " and the message of the error it reports. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object result(Consumer<BusinessLogic.Callback> request) {
        // One-element array so the anonymous callback can write it; stays null if neither callback
        // ran.
        Object[] result = new Object[1];
        request.accept(new BusinessLogic.Callback() {
            public void onSuccess(Object value) {
                result[0] = value;
            }

            public void onError(HolidayException exception) {
                result[0] = "error " + exception.getMessage();
            }
        });
        // Idles the main looper so any reply posted there arrives before the value is read.
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }
}
