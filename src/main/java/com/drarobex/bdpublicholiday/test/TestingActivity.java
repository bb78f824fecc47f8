/*
 * Loads one year's holiday data from Firebase Realtime Database and shows a progress dialog until
 * the first callback arrives. onCreate starts the load for the current-year node under the NODE_V2
 * child. It keeps the reference and listener so onDestroy can detach them. A second loader, for
 * the app-config node, logs the config's default state in the same way. Both callbacks treat a
 * snapshot with no children as missing data.
 */
package com.drarobex.bdpublicholiday.test;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drarobex.bdpublicholiday.Constants;
import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.domain.entities.appconfig.AppConfig;
import com.drarobex.bdpublicholiday.domain.entities.currentyeardata.YearData;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class TestingActivity extends AppCompatActivity {

    /**
     * Null until a snapshot with children arrives. Each later change replaces the whole object.
     */
    YearData currentYearData;
    ProgressDialog mProgressDialog;
    /**
     * Kept together with holidayDataListener so onDestroy removes exactly the listener added here.
     */
    DatabaseReference holidayDataReference;
    ValueEventListener holidayDataListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing);

        // Must exist before loadHoldayData runs, because that method calls show on it straight
        // away.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Please wait");

        loadHoldayData(Constants.NODE_CURRENT_YEAR_DATA);

    }

    private void loadAppConfigData() {
        mProgressDialog.show();
        DatabaseReference dbRef = FirebaseDatabase.getInstance()
                .getReference()
                .child(Constants.NODE_V2)
                .child(Constants.NODE_APP_CONFIG)
                .getRef();

        // Asks Firebase to keep this node cached locally, so callbacks can be served from that
        // cache.
        dbRef.keepSynced(true);
        dbRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // Value listeners fire again on later changes. Checking isShowing stops a
                    // second dismiss after the first callback.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A node that is missing or empty has zero children and only logs "No Child".
                    if (dataSnapshot != null && dataSnapshot.getChildrenCount() > 0) {

                        // Maps the snapshot into AppConfig. Any mapping exception is caught below
                        // and printed, which keeps the callback from crashing.
                        AppConfig appConfig = dataSnapshot.getValue(AppConfig.class);
                        if (appConfig != null) {
                            Log.i("HOLIDAY_DATA", appConfig.getDefaultState());
                        }
                    } else {
                        Log.i("ERROR", "No Child");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Log.i("MESSAGE", databaseError.getMessage());
                Log.i("DETAIL", databaseError.getDetails());
            }
        });
    }

    /**
     * yearDataName names the child under NODE_V2 to read. onCreate passes NODE_CURRENT_YEAR_DATA.
     */
    private void loadHoldayData(String yearDataName) {
        mProgressDialog.show();
        DatabaseReference dbRef = FirebaseDatabase.getInstance()
                .getReference()
                .child(Constants.NODE_V2)
                .child(yearDataName);

        dbRef.keepSynced(true);
        // Each later change under this node replaces currentYearData and shows the toast again,
        // until onDestroy removes the listener.
        holidayDataReference = dbRef;
        // addValueEventListener returns the listener passed to it, so holidayDataListener can be
        // removed later.
        holidayDataListener = dbRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (dataSnapshot != null && dataSnapshot.getChildrenCount() > 0) {
                        // Maps the snapshot into YearData, and the toast reports success. A
                        // mapping exception skips the toast and is printed by the catch.
                        currentYearData = dataSnapshot.getValue(YearData.class);
                        Toast.makeText(TestingActivity.this, "Data Loaded", Toast.LENGTH_LONG).show();
                    } else {
                        Log.i("ERROR", "No Child");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Log.i("MESSAGE", databaseError.getMessage());
                Log.i("DETAIL", databaseError.getDetails());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // This is null only if loadHoldayData never ran. The listener is removed before
        // super.onDestroy, so no callbacks reach this activity afterward.
        if (holidayDataReference != null) {
            holidayDataReference.removeEventListener(holidayDataListener);
        }
        super.onDestroy();
    }
}
