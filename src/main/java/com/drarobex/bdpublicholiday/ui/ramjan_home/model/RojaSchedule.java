package com.drarobex.bdpublicholiday.ui.ramjan_home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the rojaSchedule node: the flags, every location with its offsets, and the
 * standard times of each day.
 */
@SuppressWarnings("unused")
public class RojaSchedule {

  @SerializedName("config")
  @Expose
  private Config config;

  @SerializedName("locations")
  @Expose
  private List<Location> locations;

  @SerializedName("standardTime")
  @Expose
  private List<StandardTime> standardTime;

  public Config getConfig() {
    return config;
  }

  public List<Location> getLocations() {
    return locations;
  }

  public List<StandardTime> getStandardTime() {
    return standardTime;
  }
}
