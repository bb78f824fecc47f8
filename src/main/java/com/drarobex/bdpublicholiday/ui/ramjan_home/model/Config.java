/*
 * Holds three boolean flags that Gson reads from JSON, each field bound by @SerializedName to a
 * key of the same name and exposed through a getter and a setter. A key missing from the JSON
 * leaves its flag false.
 */
package com.drarobex.bdpublicholiday.ui.ramjan_home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Config {

  @SerializedName("isEnable")
  @Expose
  private boolean isEnable;

  @SerializedName("isEid")
  @Expose
  private boolean isEid;

  @SerializedName("isTomorrowEid")
  @Expose
  private boolean isTomorrowEid;

  /**
   * The getter keeps the field's own "is" prefix, giving isIsEnable. Gson reads and writes the
   * field directly, so these method names do not change the JSON keys.
   */
  public boolean isIsEnable() {
    return isEnable;
  }

  public void setIsEnable(boolean isEnable) {
    this.isEnable = isEnable;
  }

  public boolean isIsEid() {
    return isEid;
  }

  public void setIsEid(boolean isEid) {
    this.isEid = isEid;
  }

  public boolean isIsTomorrowEid() {
    return isTomorrowEid;
  }

  public void setIsTomorrowEid(boolean isTomorrowEid) {
    this.isTomorrowEid = isTomorrowEid;
  }
}
