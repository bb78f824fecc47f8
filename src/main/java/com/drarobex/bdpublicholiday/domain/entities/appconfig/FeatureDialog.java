/*
 * Carries the settings for a feature dialog: whether it is active, cancelable or multiple, an
 * integer identifier and a list of Feature entries. Like AppConfig, it keeps public fields under
 * the stored key names, with getters and setters over them.
 */
package com.drarobex.bdpublicholiday.domain.entities.appconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeatureDialog {

    @SerializedName("cancelable")
    @Expose
    public boolean cancelable;
    @SerializedName("feature_id")
    @Expose
    public int feature_id;
    @SerializedName("features")
    @Expose
    public List<Feature> features = null;
    @SerializedName("is_active")
    @Expose
    public boolean is_active;
    @SerializedName("multiple")
    @Expose
    public boolean multiple;

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public int getFeatureId() {
        return feature_id;
    }

    public void setFeatureId(int featureId) {
        this.feature_id = featureId;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public boolean isIsActive() {
        return is_active;
    }

    public void setIsActive(boolean isActive) {
        this.is_active = isActive;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

}
