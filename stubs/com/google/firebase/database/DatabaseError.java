// Stand-in for Firebase Realtime Database: why a listen failed (here, the data file could not be
// read or parsed).
package com.google.firebase.database;

public class DatabaseError {

    static final int UNKNOWN_ERROR = -999;

    private final int code;
    private final String message;
    private final String details;

    DatabaseError(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }
}
