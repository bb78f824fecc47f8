/*
 * Shows the years given to newInstance in a list with one row preselected, and turns row taps into
 * a year choice. An OnYearItemClick arrives on the main thread, the adapter marks that row, and
 * the matching Year is posted for other parts of the app. The list and the selected id travel in
 * the fragment arguments and are read back in onViewCreated, so newInstance is the way to create
 * the fragment. The subscription lasts from onStart to onStop.
 */
package com.drarobex.bdpublicholiday.ui.location.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.event.OnYearItemClick;
import com.drarobex.bdpublicholiday.event.OnYearSelected;
import com.drarobex.bdpublicholiday.ui.location.model.Year;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * Year picker. YearView posts row taps over EventBus, and this fragment marks the row and reposts
 * the chosen Year as OnYearSelected. OK and Cancel only close it.
 */
public class YearListDialogFragment extends DialogFragment {

    Button cancelBtn, okBtn;
    RecyclerView recyclerview;
    /**
     * yearList is unwrapped from the arguments in onViewCreated and shares its order with the
     * adapter, so a tap position indexes it directly.
     */
    ArrayList<Year> yearList;
    YearListAdapter yearListAdapter;

    /**
     * The list is wrapped with Parceler so the arguments survive fragment recreation.
     */
    public static YearListDialogFragment newInstance(ArrayList<Year> yearList, String selectedYearId) {
        YearListDialogFragment dialog = new YearListDialogFragment();
        Bundle args = new Bundle();
        // Parcels.wrap turns the plain list of @Parcel Year objects into a Parcelable that a
        // Bundle can hold.
        args.putParcelable("year_list", Parcels.wrap(yearList));
        // The selected id goes only to the adapter, which uses it to decide which row starts
        // marked.
        args.putString("selected_year", selectedYearId);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_year_list, container, false);
        okBtn = view.findViewById(R.id.okBtn);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        recyclerview = view.findViewById(R.id.yearList);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reading the arguments here rather than caching them means a recreated fragment rebuilds
        // the same list.
        yearList = Parcels.unwrap(getArguments().getParcelable("year_list"));
        String selectedYearId = getArguments().getString("selected_year");

        // The adapter gets the same list instance, so positions it reports line up with yearList.
        yearListAdapter = new YearListAdapter(getActivity(), yearList, selectedYearId);
        recyclerview.setAdapter(yearListAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A single listener serves both buttons; neither one posts a choice, because the choice is
        // posted as soon as a row is tapped.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        };
        okBtn.setOnClickListener(close);
        cancelBtn.setOnClickListener(close);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering on stop means taps posted while the dialog is hidden are not handled here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The position is an adapter position, so it indexes yearList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYearItemClick(OnYearItemClick onYearItemClick) {
        // The row is marked before the choice is posted, so the list shows the new selection when
        // listeners react.
        yearListAdapter.setSelected(onYearItemClick.getPosition());
        EventBus.getDefault().post(new OnYearSelected(yearList.get(onYearItemClick.getPosition())));
    }
}
