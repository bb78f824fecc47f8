/*
 * Builds the JSON database tree the tests serve and writes it to a temporary file. tree()
 * assembles bd_v2 with app_config/years and three year nodes for past, current and next, plus a
 * rojaSchedule node; yearData, holiday, rojaSchedule and location build the parts, and all dates
 * derive from the TODAY fields fixed when the class loads. serve() must run before the app reads
 * the database; each call writes a new file and repoints the database file system property.
 */
package com.drarobex.bdpublicholiday;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

/**
 * The database tree the tests serve, built around today's date so that they keep passing in later
 * years. Each year (last, this and next) holds holidays of types 1 to 10 in this month, type t on
 * day (today + t - 1) % 28 + 1, which is never today, titled "Type t holiday YEAR". The Ramadan
 * schedule runs from two days before today to two days after, for Dhaka (id 20, no offsets) and
 * Chattogram (id 1, sehri 5 minutes earlier, iftar 7 minutes later) from sehri 4:02 and iftar
 * 17:55.
 */
public final class TestData {

    /**
     * Read once at class load, so a run that crosses midnight keeps the earlier day.
     */
    public static final Calendar TODAY = Calendar.getInstance();
    public static final int YEAR = TODAY.get(Calendar.YEAR);
    /**
     * Calendar months start at 0, so MONTH runs 1 to 12, as the month ids do.
     */
    public static final int MONTH = TODAY.get(Calendar.MONTH) + 1;
    public static final int DAY = TODAY.get(Calendar.DAY_OF_MONTH);

    private static final String[] KEYS = {"past_year_data", "current_year_data", "next_year_data"};

    /**
     * Keeps the day within 1 to 28 so it exists in every month; e.g. DAY 27 puts type 1 on 28,
     * type 2 on 1 and type 10 on 9.
     */
    public static int holidayDay(int type) {
        return (DAY + type - 1) % 28 + 1;
    }

    /** The tree described above; with holidayToday, this year also has public holiday "Today's holiday" today. */
    public static JsonObject tree(boolean holidayToday) {
        JsonObject years = new JsonObject();
        JsonObject bdV2 = new JsonObject();
        // i is 0 for past, 1 for current and 2 for next; the years entry and the data key share
        // that index and year YEAR - 1 + i.
        for (int i = 0; i < 3; i++) {
            JsonObject year = new JsonObject();
            year.addProperty("year", YEAR - 1 + i);
            year.addProperty("key", KEYS[i]);
            year.addProperty("is_active", true);
            year.addProperty("year_disclaimer", "Disclaimer " + (YEAR - 1 + i));
            years.add(new String[]{"past_year", "current_year", "next_year"}[i], year);
            // Only the current year gets the extra holiday.
            bdV2.add(KEYS[i], yearData(YEAR - 1 + i, holidayToday && i == 1));
        }
        JsonObject appConfig = new JsonObject();
        appConfig.addProperty("is_active", true);
        appConfig.add("years", years);
        bdV2.add("app_config", appConfig);
        JsonObject root = new JsonObject();
        root.add("bd_v2", bdV2);
        root.add("rojaSchedule", rojaSchedule());
        return root;
    }

    private static JsonObject yearData(int year, boolean holidayToday) {
        JsonArray months = new JsonArray();
        Calendar calendar = Calendar.getInstance();
        for (int m = 1; m <= 12; m++) {
            // Day 1 of each month, so getActualMaximum gives that month's length in that year,
            // e.g. 29 for February in a leap year.
            calendar.set(year, m - 1, 1);
            JsonObject month = new JsonObject();
            month.addProperty("id", m);
            month.addProperty("days", calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            month.addProperty("name", "Month" + m);
            month.addProperty("name_bng", "মাস" + m);
            month.addProperty("short_name", "M" + m);
            month.addProperty("short_name_bng", "মা" + m);
            months.add(month);
        }
        JsonArray holidays = new JsonArray();
        for (int type = 1; type <= 10; type++) {
            // Holiday id equals its type, 1 to 10; the extra holiday uses id 11 so ids stay
            // distinct.
            holidays.add(holiday(type, type, holidayDay(type), "Type " + type + " holiday " + year));
        }
        if (holidayToday) {
            holidays.add(holiday(11, 1, DAY, "Today's holiday"));
        }
        JsonObject data = new JsonObject();
        data.add("month", months);
        data.add("holiday", holidays);
        return data;
    }

    private static JsonObject holiday(int id, int type, int day, String title) {
        JsonObject holiday = new JsonObject();
        holiday.addProperty("id", id);
        // Every holiday falls in the current month, whatever the year.
        holiday.addProperty("month_id", MONTH);
        holiday.addProperty("type_id", type);
        holiday.addProperty("day", "Day");
        holiday.addProperty("day_bng", "দিন");
        holiday.addProperty("day_number", day);
        holiday.addProperty("title", title);
        holiday.addProperty("title_bng", "ছুটি " + title);
        holiday.addProperty("description", "About " + title);
        holiday.addProperty("description_bng", "বিবরণ " + title);
        return holiday;
    }

    private static JsonObject rojaSchedule() {
        JsonObject config = new JsonObject();
        config.addProperty("isEnable", true);
        config.addProperty("isEid", false);
        config.addProperty("isTomorrowEid", false);
        JsonArray locations = new JsonArray();
        locations.add(location(20, "Dhaka", "ঢাকা", 0, 0));
        locations.add(location(1, "Chattogram", "চট্টগ্রাম", -5, 7));
        JsonArray days = new JsonArray();
        // Cloned so TODAY itself is not moved.
        Calendar calendar = (Calendar) TODAY.clone();
        calendar.add(Calendar.DAY_OF_MONTH, -2);
        for (int number = 1; number <= 5; number++) {
            JsonObject day = new JsonObject();
            day.addProperty("rojarNumber", number);
            // Five days with today as number 3; Calendar.add rolls over month and year ends, so
            // the indexes stay valid near them.
            day.addProperty("dateIndex", calendar.get(Calendar.DAY_OF_MONTH));
            day.addProperty("monthIndex", calendar.get(Calendar.MONTH) + 1);
            // DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday, so % 7 maps Saturday to 0 and
            // leaves the others at 1 to 6.
            day.addProperty("dayIndex", calendar.get(Calendar.DAY_OF_WEEK) % 7);
            day.addProperty("seheriHour", 4);
            day.addProperty("seheriMinute", 2);
            day.addProperty("iftarHour", 17);
            day.addProperty("iftarMinute", 55);
            days.add(day);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        JsonObject schedule = new JsonObject();
        schedule.add("config", config);
        schedule.add("locations", locations);
        schedule.add("standardTime", days);
        return schedule;
    }

    private static JsonObject location(int id, String name, String nameBangla, int seheri, int iftar) {
        JsonObject location = new JsonObject();
        location.addProperty("locationId", id);
        location.addProperty("nameEnglish", name);
        location.addProperty("nameBangla", nameBangla);
        // Each offset is split into a size and a sign flag, e.g. -5 gives seheriMinute 5 with
        // isSeheriIncrement false; 0 counts as an increment.
        location.addProperty("seheriMinute", Math.abs(seheri));
        location.addProperty("isSeheriIncrement", seheri >= 0);
        location.addProperty("iftarMinute", Math.abs(iftar));
        location.addProperty("isIftarMinuteIncrement", iftar >= 0);
        location.addProperty("totalRoja", 30);
        return location;
    }

    /** Writes the tree to a file and points the database stand-in at it. */
    public static void serve(JsonObject tree) throws IOException {
        // A new file on each call, so files served earlier stay untouched on disk.
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), tree.toString().getBytes(StandardCharsets.UTF_8));
        // Repointing the property is what switches the data the app reads.
        System.setProperty("firebase.database.file", file.getPath());
    }
}
