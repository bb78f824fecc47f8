/*
 * Holds the app settings read from the database: a default state string, flags for being active,
 * multi-year support, showing ads and using mediation, plus a nested feature-dialog block and a
 * group of year entries. Fields are public and named exactly like the stored keys, with
 * SerializedName and Expose repeating those names for Gson. The camel-case getters and setters
 * read and write the same fields, so either access style sees the same values.
 */
package com.drarobex.bdpublicholiday.domain.entities.appconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppConfig {

    @SerializedName("default_state")
    @Expose
    public String default_state;
    @SerializedName("feature_dialog")
    @Expose
    public FeatureDialog feature_dialog;
    @SerializedName("is_active")
    @Expose
    public boolean is_active;
    @SerializedName("multiyear_enable")
    @Expose
    public boolean multiyear_enable;
    @SerializedName("should_show_ad")
    @Expose
    public boolean should_show_ad;
    @SerializedName("should_use_mediation")
    @Expose
    public boolean should_use_mediation;
    /**
     * Keys absent from the source leave booleans false and objects such as feature_dialog and
     * years null, so callers must check those for null before reading into them.
     */
    @SerializedName("years")
    @Expose
    public Years years;

    public String getDefaultState() {
        return default_state;
    }

    public void setDefaultState(String defaultState) {
        this.default_state = defaultState;
    }

    public FeatureDialog getFeatureDialog() {
        return feature_dialog;
    }

    public void setFeatureDialog(FeatureDialog featureDialog) {
        this.feature_dialog = featureDialog;
    }

    public boolean isIsActive() {
        return is_active;
    }

    public void setIsActive(boolean isActive) {
        this.is_active = isActive;
    }

    public boolean isMultiyearEnable() {
        return multiyear_enable;
    }

    public void setMultiyearEnable(boolean multiyearEnable) {
        this.multiyear_enable = multiyearEnable;
    }

    public boolean isShouldShowAd() {
        return should_show_ad;
    }

    public void setShouldShowAd(boolean shouldShowAd) {
        this.should_show_ad = shouldShowAd;
    }

    public boolean isShouldUseMediation() {
        return should_use_mediation;
    }

    public void setShouldUseMediation(boolean shouldUseMediation) {
        this.should_use_mediation = shouldUseMediation;
    }

    public Years getYears() {
        return years;
    }

    public void setYears(Years years) {
        this.years = years;
    }

}
