/*
 * Reads app settings and per-year holiday data from a Firebase Realtime Database under the
 * Constants.NODE_V2 node, converts each snapshot into its entity class and passes it to the
 * caller's callback. Each request builds a fresh reference, sets offline syncing from the caller's
 * flag, and attaches a one-shot listener. Empty nodes, null conversions, thrown exceptions and
 * cancelled reads all reach onError as a HolidayException built by one shared helper, so callers
 * handle every failure through a single type.
 */
package com.drarobex.bdpublicholiday.domain;

import android.util.Log;

import com.drarobex.bdpublicholiday.Constants;
import com.drarobex.bdpublicholiday.domain.entities.appconfig.AppConfig;
import com.drarobex.bdpublicholiday.domain.entities.currentyeardata.YearData;
import com.drarobex.bdpublicholiday.errorbundle.HolidayException;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class FirebaseDataRepository implements DataRepository {

    @Override
    public void getAppConfigData(boolean isSync,CallbackAppConfig callback) {
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
        DatabaseReference reference = mDatabase.child(Constants.NODE_V2).child(Constants.NODE_APP_CONFIG).getRef();
        // keepSynced(true) keeps a local copy of this node refreshed even with no listener
        // attached, so later reads can be answered offline; false stops that syncing.
        reference.keepSynced(isSync);
        // A single-value listener is removed after its first result, so each request reaches the
        // caller once and no listener is left behind.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // A null or childless snapshot goes to onError as "No Child" before any
                    // parsing, so onSuccess only ever receives a converted, non-null object.
                    if (dataSnapshot != null && dataSnapshot.getChildrenCount() > 0) {
                        // getValue maps the node's keys onto AppConfig's fields; a type mismatch
                        // throws, and the catch below turns it into onError with the exception's
                        // message.
                        AppConfig value = dataSnapshot.getValue(AppConfig.class);
                        if (value != null) {
                            callback.onSuccess(value);
                        } else {
                            callback.onError(getGeneralError("No Data Found"));
                        }
                    } else {
                        callback.onError(getGeneralError("No Child"));
                    }

                } catch (Exception e) {
                    // Any exception in the try block ends here, including one thrown from inside
                    // the caller's onSuccess, which then also gets an onError call.
                    e.printStackTrace();
                    callback.onError(getGeneralError(e.getLocalizedMessage()));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.i("MESSAGE", databaseError.getMessage());
                Log.i("DETAIL", databaseError.getDetails());
                // Appending "" turns a null message into the text "null" rather than passing null
                // to the error.
                callback.onError(getGeneralError(databaseError.getMessage() + ""));
            }
        });

    }

    /**
     * Wraps a message in a HolidayException so every failure path reports through one type; the
     * message may be null when a caught exception has none.
     */
    private HolidayException getGeneralError(String message) {
        HolidayException exception = new HolidayException();
        exception.setMessage(message);
        return exception;
    }

    @Override
    public void getYearsData(String child,boolean isSync,CallbackHolidays callback) {

        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
        // Unlike the config read, the node name comes from the caller, so this one method can
        // fetch any child stored under NODE_V2.
        DatabaseReference reference = mDatabase.child(Constants.NODE_V2).child(child);
        reference.keepSynced(isSync);

        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    if (dataSnapshot != null && dataSnapshot.getChildrenCount() > 0){
                        YearData yearData = dataSnapshot.getValue(YearData.class);
                        if (yearData != null) {
                            callback.onSuccess(yearData);
                        } else {
                            callback.onError(getGeneralError("No Data Found!"));
                        }
                    } else {
                        callback.onError(getGeneralError("No Child"));
                    }


                } catch (Exception e){
                    e.printStackTrace();
                    callback.onError(getGeneralError(e.getLocalizedMessage()));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.i("MESSAGE", databaseError.getMessage());
                Log.i("DETAIL", databaseError.getDetails());
                // The message is passed as is here, without the empty-string append used in the
                // config read, so a null message stays null.
                callback.onError(getGeneralError(databaseError.getMessage()));

            }
        });

    }
}
