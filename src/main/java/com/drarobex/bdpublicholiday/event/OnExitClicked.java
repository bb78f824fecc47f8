/*
 * Carries no fields; receivers react purely to the event's type.
 */
package com.drarobex.bdpublicholiday.event;

public class OnExitClicked {
}
