/*
 * Lazily created shared holder for one SharedPreferences file named by PREFERENCE_NAME, with typed
 * get and put helpers. Callers must get the instance through getInstance and call initPreferences
 * with a Context before any get or edit. Until then mPreferences and mEditor are null, and every
 * accessor throws NullPointerException. Each edit method commits through the single shared editor.
 */
package com.drarobex.bdpublicholiday.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

  public static final String PREFERENCE_NAME = "BD Govt. Holidays";

  public static PreferenceUtils preferenceUtils = null;

  /**
   * After the first call, returns the same static instance; that instance holds no preferences
   * until initPreferences runs.
   */
  public static PreferenceUtils getInstance() {
    if (preferenceUtils == null) {

      preferenceUtils = new PreferenceUtils();
    }
    return preferenceUtils;
  }

  public SharedPreferences mPreferences;
  public SharedPreferences.Editor mEditor;

  /**
   * Initialize Preferences
   */
  public void initPreferences(Context context) {
    // Calling this again replaces both the preferences and the editor.
    mPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    mEditor = mPreferences.edit();
  }


  public void editStringValue(String key, String value) {

    mEditor.putString(key, value);
    // commit() writes synchronously on the calling thread before returning.
    mEditor.commit();
  }


  public String getStringValue(String key, String defVal) {

    // Returns defVal when the key is absent; a value stored under the key with another type throws
    // ClassCastException.
    return mPreferences.getString(key, defVal);
  }


  public void editIntegerValue(String key, int value) {
    mEditor.putInt(key, value);
    mEditor.commit();
  }


  public int getIntegerValue(String key, int defVal) {
    return mPreferences.getInt(key, defVal);
  }


  public void editFloatValue(String key, float value) {
    mEditor.putFloat(key, value);
    mEditor.commit();
  }


  public float getFloatValue(String key, float defVal) {
    return mPreferences.getFloat(key, defVal);
  }


  public void editBoolenValue(String key, boolean value) {
    mEditor.putBoolean(key, value);
    mEditor.commit();
  }


  public boolean getBooleanValue(String key, boolean defVal) {
    return mPreferences.getBoolean(key, defVal);
  }

}
