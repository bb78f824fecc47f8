/*
 * Holds the app version, country, database version, device, contact and last-update details of a
 * database request as plain strings. The class has setters but no getters, and each field stays
 * null until its setter is called.
 */
package com.drarobex.bdpublicholiday.api.requestlayer;

/**
 * Device and version details sent along with a database request.
 */
public class RQDatabaseInfo {

    private String app_version;
    private String country;
    private String db_version;
    private String device_id;
    private String email;
    private String mobile;
    /**
     * last_updated is kept as text and is never parsed as a date here, so any format the caller
     * passes is stored unchanged.
     */
    private String last_updated;
    private String device_info;

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDb_version(String db_version) {
        this.db_version = db_version;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    public void setDevice_info(String device_info) {
        this.device_info = device_info;
    }
}
