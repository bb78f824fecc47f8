/*
 * Two-state enum, Visible or Gone, with no fields or methods.
 */
package com.drarobex.bdpublicholiday.libs.fancydialog;

public enum Icon
{
	Visible,Gone;
}
