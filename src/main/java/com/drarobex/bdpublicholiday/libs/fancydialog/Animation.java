/*
 * Enum of three animation choices with no behaviour attached here.
 */
package com.drarobex.bdpublicholiday.libs.fancydialog;

public enum  Animation {
    POP,
    SIDE,
    SLIDE;
}
