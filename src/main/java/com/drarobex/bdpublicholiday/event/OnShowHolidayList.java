/*
 * Fieldless class, so its type alone tells receivers what happened.
 */
package com.drarobex.bdpublicholiday.event;

public class OnShowHolidayList {
}
