/*
 * Data-free class; its type alone serves as the signal.
 */
package com.drarobex.bdpublicholiday.event;

public class OnLanguageChanged {
}
