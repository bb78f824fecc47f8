/*
 * Copies API-layer Month, Type and Holiday objects into the database entity classes MonthEntity,
 * TypeEntity and HolidayEntity, one field at a time. Each list method builds a new ArrayList by
 * calling the matching single-item mapper once per element, so the output has the same size and
 * order as the input. The single-item mappers create a fresh entity on every call and set only the
 * fields they read from the source. mapMonthEntity also writes each month field to the debug log
 * under the tag ALEX.
 */
package com.drarobex.bdpublicholiday.api.responselayer;

import android.util.Log;

import com.drarobex.bdpublicholiday.api.responselayer.database.Holiday;
import com.drarobex.bdpublicholiday.api.responselayer.database.Month;
import com.drarobex.bdpublicholiday.api.responselayer.database.Type;
import com.drarobex.greendao.db.HolidayEntity;
import com.drarobex.greendao.db.MonthEntity;
import com.drarobex.greendao.db.TypeEntity;

import java.util.ArrayList;

public class EntityMapper {


    /**
     * A null list throws NullPointerException at the for-each, and an empty list gives an empty
     * result.
     */
    public static ArrayList<MonthEntity> mapMonthEntities(ArrayList<Month> monthList) {
        ArrayList<MonthEntity> monthEntities = new ArrayList<>();
        for (Month month : monthList) {
            monthEntities.add(mapMonthEntity(month));
        }
        return monthEntities;
    }

    /**
     * Copies the id along with the text fields, so the entity carries the same id as the source
     * Month.
     */
    public static MonthEntity mapMonthEntity(Month value) {
        MonthEntity entity = new MonthEntity();
        entity.setName(value.getName());
        entity.setDays(value.getDays());
        entity.setId(value.getId());
        entity.setName_bng(value.getNameBng());
        entity.setShort_name(value.getShortName());
        entity.setShort_name_bng(value.getShortNameBng());
        // These log calls run after the entity is filled and only read the source, so they never
        // change what is returned.
        Log.d("ALEX", value.getName());
        Log.d("ALEX", value.getDays() + "");
        Log.d("ALEX", value.getId() + "");
        Log.d("ALEX", value.getNameBng());
        Log.d("ALEX", value.getShortName());
        Log.d("ALEX", value.getShortNameBng());


        return entity;
    }

    public static ArrayList<TypeEntity> mapTypeEntities(ArrayList<Type> typeList) {
        ArrayList<TypeEntity> typeEntities = new ArrayList<>();
        for (Type type : typeList) {
            typeEntities.add(mapTypeEntity(type));
        }
        return typeEntities;
    }

    /**
     * Same pattern as mapMonthEntity, with no logging: every Type field shown is copied, including
     * its color and id.
     */
    public static TypeEntity mapTypeEntity(Type value) {
        TypeEntity entity = new TypeEntity();
        entity.setName(value.getName());
        entity.setColor(value.getColor());
        entity.setId(value.getId());
        entity.setName_bng(value.getNameBng());
        entity.setDescription(value.getDescription());
        entity.setDescription_bng(value.getDescriptionBng());
        return entity;
    }

    public static ArrayList<HolidayEntity> mapHolidaysEntities(ArrayList<Holiday> holidayList) {
        ArrayList<HolidayEntity> holidayEntities = new ArrayList<>();
        for (Holiday holiday : holidayList) {
            holidayEntities.add(mapHolidayEntity(holiday));
        }
        return holidayEntities;
    }

    /**
     * Month and type ids are copied as plain values; nothing here checks that matching month or
     * type rows exist.
     */
    public static HolidayEntity mapHolidayEntity(Holiday value) {
        HolidayEntity entity = new HolidayEntity();
        entity.setDescription_bng(value.getDescriptionBng());
        entity.setDescription(value.getDescription());
        entity.setId(value.getId());
        entity.setDay(value.getDay());
        entity.setDay_bng(value.getDayBng());
        entity.setDay_number(value.getDayNumber());
        entity.setMonth_id(value.getMonthId());
        entity.setTitle(value.getTitle());
        entity.setTitle_bng(value.getTitleBng());
        entity.setType_id(value.getTypeId());
        return entity;
    }


}
