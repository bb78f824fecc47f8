/*
 * Gson model for one location entry: an integer id, Bangla and English names, a seheri minute and
 * an iftar minute each paired with an increment flag, and a totalRoja count. Each field maps to
 * the JSON key of its own name. @Expose only matters when Gson is built with
 * excludeFieldsWithoutExposeAnnotation, and every field carries it, so none is dropped in that
 * mode. The accessors are plain get/set pairs with no checks.
 */
package com.drarobex.bdpublicholiday.ui.ramjan_home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Location {

  @SerializedName("locationId")
  @Expose
  private int locationId;

  /**
   * Strings stay null when their key is absent, so callers that display a name should expect null.
   */
  @SerializedName("nameBangla")
  @Expose
  private String nameBangla;

  @SerializedName("nameEnglish")
  @Expose
  private String nameEnglish;

  /**
   * Stored exactly as given. This class never combines the minute with its increment flag; it only
   * holds both values.
   */
  @SerializedName("seheriMinute")
  @Expose
  private int seheriMinute;

  @SerializedName("iftarMinute")
  @Expose
  private int iftarMinute;

  @SerializedName("isSeheriIncrement")
  @Expose
  private boolean isSeheriIncrement;

  @SerializedName("isIftarMinuteIncrement")
  @Expose
  private boolean isIftarMinuteIncrement;

  /**
   * A primitive int, so a missing totalRoja key reads as 0 rather than null.
   */
  @SerializedName("totalRoja")
  @Expose
  private int totalRoja;

  public int getLocationId() {
    return locationId;
  }

  public void setLocationId(int locationId) {
    this.locationId = locationId;
  }

  public String getNameBangla() {
    return nameBangla;
  }

  public void setNameBangla(String nameBangla) {
    this.nameBangla = nameBangla;
  }

  public String getNameEnglish() {
    return nameEnglish;
  }

  public void setNameEnglish(String nameEnglish) {
    this.nameEnglish = nameEnglish;
  }

  public int getSeheriMinute() {
    return seheriMinute;
  }

  public void setSeheriMinute(int seheriMinute) {
    this.seheriMinute = seheriMinute;
  }

  /**
   * Boolean accessors use the isIs prefix because the fields already start with "is".
   */
  public boolean isIsSeheriIncrement() {
    return isSeheriIncrement;
  }

  public void setIsSeheriIncrement(boolean isSeheriIncrement) {
    this.isSeheriIncrement = isSeheriIncrement;
  }

  public int getIftarMinute() {
    return iftarMinute;
  }

  public void setIftarMinute(int iftarMinute) {
    this.iftarMinute = iftarMinute;
  }

  public boolean isIsIftarMinuteIncrement() {
    return isIftarMinuteIncrement;
  }

  public void setIsIftarMinuteIncrement(boolean isIftarMinuteIncrement) {
    this.isIftarMinuteIncrement = isIftarMinuteIncrement;
  }

  public int getTotalRoja() {
    return totalRoja;
  }

  public void setTotalRoja(int totalRoja) {
    this.totalRoja = totalRoja;
  }
}
