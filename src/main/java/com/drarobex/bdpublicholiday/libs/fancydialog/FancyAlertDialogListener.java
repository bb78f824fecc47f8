/*
 * Single-method callback taking no arguments, so a lambda can implement it.
 */
package com.drarobex.bdpublicholiday.libs.fancydialog;

public interface FancyAlertDialogListener
{
	public void OnClick();
}
