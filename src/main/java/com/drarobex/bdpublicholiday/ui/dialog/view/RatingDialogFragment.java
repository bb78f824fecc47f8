/*
 * Offers the user a choice between rating and exiting in a dialog with no title bar and a
 * transparent background. Neither button acts directly. Each one posts an event on the default
 * EventBus, OnRateNowClick or OnExitClicked, and then dismisses the dialog, so a subscriber
 * registered elsewhere must perform the actual action.
 */
package com.drarobex.bdpublicholiday.ui.dialog.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.event.OnExitClicked;
import com.drarobex.bdpublicholiday.event.OnRateNowClick;

import org.greenrobot.eventbus.EventBus;

public class RatingDialogFragment extends DialogFragment {
    /**
     * Both buttons are looked up in onViewCreated, from the ids btnRate and btnExit.
     */
    Button btnRating, btnExit;

    /**
     * No arguments are set, so the dialog carries no state between recreations.
     */
    public static RatingDialogFragment newInstance() {
        return new RatingDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_rating, container);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnRating = view.findViewById(R.id.btnRate);
        btnExit = view.findViewById(R.id.btnExit);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before the dismiss call, so subscribers are reached even
                // though the dialog then closes.
                EventBus.getDefault().post(new OnRateNowClick());
                getDialog().dismiss();
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit is handled the same way as rating: an event for a subscriber, then
                // dismissal.
                EventBus.getDefault().post(new OnExitClicked());
                getDialog().dismiss();
            }
        });
    }
}
