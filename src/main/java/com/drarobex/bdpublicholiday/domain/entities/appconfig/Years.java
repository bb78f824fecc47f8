/*
 * Groups the config's three year entries, current, next and past, each with its own type, filled
 * from the keys of the same name. Any key that is absent leaves its entry null, so check before
 * use.
 */
package com.drarobex.bdpublicholiday.domain.entities.appconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Years {

    @SerializedName("current_year")
    @Expose
    public CurrentYear current_year;
    @SerializedName("next_year")
    @Expose
    public NextYear next_year;
    @SerializedName("past_year")
    @Expose
    public PastYear past_year;

    public CurrentYear getCurrentYear() {
        return current_year;
    }

    public void setCurrentYear(CurrentYear currentYear) {
        this.current_year = currentYear;
    }

    public NextYear getNextYear() {
        return next_year;
    }

    public void setNextYear(NextYear nextYear) {
        this.next_year = nextYear;
    }

    public PastYear getPastYear() {
        return past_year;
    }

    public void setPastYear(PastYear pastYear) {
        this.past_year = pastYear;
    }

}
