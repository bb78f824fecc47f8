/*
 * Gson model for one day's row: date, month and day indexes, a seheri time and an iftar time each
 * split into separate hour and minute ints, and a rojarNumber. Each field maps to the JSON key of
 * the same name. All fields are primitive ints, so a missing key reads as 0. No range checks are
 * made, so an hour of 25 or a minute of 70 is kept as given.
 */
package com.drarobex.bdpublicholiday.ui.ramjan_home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class StandardTime {
  @SerializedName("dateIndex")
  @Expose
  private int dateIndex;

  @SerializedName("monthIndex")
  @Expose
  private int monthIndex;

  @SerializedName("dayIndex")
  @Expose
  private int dayIndex;

  /**
   * A time is split across two fields. For example, 4:05 arrives as seheriHour 4 and seheriMinute
   * 5, and joining them into one time is left to the caller.
   */
  @SerializedName("seheriHour")
  @Expose
  private int seheriHour;

  @SerializedName("seheriMinute")
  @Expose
  private int seheriMinute;

  @SerializedName("iftarHour")
  @Expose
  private int iftarHour;

  @SerializedName("iftarMinute")
  @Expose
  private int iftarMinute;

  @SerializedName("rojarNumber")
  @Expose
  private int rojarNumber;

  public int getRojarNumber() {
    return rojarNumber;
  }

  public void setRojarNumber(int rojarNumber) {
    this.rojarNumber = rojarNumber;
  }

  public int getDateIndex() {
    return dateIndex;
  }

  public void setDateIndex(int dateIndex) {
    this.dateIndex = dateIndex;
  }

  public int getMonthIndex() {
    return monthIndex;
  }

  public void setMonthIndex(int monthIndex) {
    this.monthIndex = monthIndex;
  }

  public int getDayIndex() {
    return dayIndex;
  }

  public void setDayIndex(int dayIndex) {
    this.dayIndex = dayIndex;
  }

  public int getSeheriHour() {
    return seheriHour;
  }

  public void setSeheriHour(int seheriHour) {
    this.seheriHour = seheriHour;
  }

  public int getSeheriMinute() {
    return seheriMinute;
  }

  public void setSeheriMinute(int seheriMinute) {
    this.seheriMinute = seheriMinute;
  }

  public int getIftarHour() {
    return iftarHour;
  }

  public void setIftarHour(int iftarHour) {
    this.iftarHour = iftarHour;
  }

  public int getIftarMinute() {
    return iftarMinute;
  }

  public void setIftarMinute(int iftarMinute) {
    this.iftarMinute = iftarMinute;
  }
}
