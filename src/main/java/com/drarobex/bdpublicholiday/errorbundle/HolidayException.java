package com.drarobex.bdpublicholiday.errorbundle;

/**
 * The one error type the data layer reports. The message is set after construction.
 */
public class HolidayException extends Exception {

    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
