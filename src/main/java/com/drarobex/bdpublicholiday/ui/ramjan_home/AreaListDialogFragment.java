/*
 * Shows a searchable area picker dialog. Its arguments carry the full area list, wrapped with
 * Parceler, and the selected area id. The full list is copied into areaFilterList, the exact list
 * the adapter displays. Each keystroke in the toolbar search rebuilds that list by
 * case-insensitive English-name match. Row taps arrive over EventBus as positions, update the
 * adapter's selection and are posted back out as OnAreaSelected with the matching Area. The
 * fragment listens on the bus only between onStart and onStop, and sizes its window in onResume.
 */
package com.drarobex.bdpublicholiday.ui.ramjan_home;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.event.OnAreaSelected;
import com.drarobex.bdpublicholiday.event.OnLocationItemClick;
import com.drarobex.bdpublicholiday.ui.home.view.sectioned_list.DataPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class AreaListDialogFragment extends DialogFragment implements SearchView.OnQueryTextListener {

    Button cancelBtn, okBtn;
    RecyclerView recyclerview;
    ArrayList<Area> areaList;
    ArrayList<Area> areaFilterList = new ArrayList<>();
    AreaListAdapter areaListAdapter;
    DataPresenter listDataPresenter, filteredDataPresenter;
    Toolbar toolbar;
    TextView noResultView;
    /**
     * The last search text. While it is empty, a tapped position is looked up in the full list,
     * otherwise in the filtered list.
     */
    String queryText = "";
    String mSelectedAreaId = "";

    /**
     * The keys used here are the ones onViewCreated reads back, so the dialog must be created
     * through this method to have its arguments.
     */
    public static AreaListDialogFragment newInstance(ArrayList<Area> areaList, String selectedAreaId) {
        AreaListDialogFragment dialog = new AreaListDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("area_list", Parcels.wrap(areaList));
        args.putString("selected_area", selectedAreaId);
        dialog.setArguments(args);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The menu is inflated into the dialog's own toolbar below, not through the host's options
        // menu.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.dialog_area_list, container, false);
        okBtn = view.findViewById(R.id.okBtn);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        recyclerview = view.findViewById(R.id.filterList);
        toolbar = view.findViewById(R.id.toolbar);
        noResultView = view.findViewById(R.id.noResultView);
        // Returning true consumes menu item clicks; the search item works through its action view
        // instead.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return true;
            }
        });


        toolbar.inflateMenu(R.menu.menu);
        // This is a plain method with a Menu parameter, not the fragment's options-menu callback,
        // so it is called by hand here to wire the search view once the menu exists.
        onCreateOptionsMenu(toolbar.getMenu());


        MenuInflater menuInflater = new MenuInflater(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the arguments written by newInstance; they are unwrapped here rather than in
        // onCreateView, so the list is only available from this point on.
        areaList = Parcels.unwrap(getArguments().getParcelable("area_list"));
        mSelectedAreaId = getArguments().getString("selected_area");


        initDataPresenter();

        // The adapter receives areaFilterList itself, so filter() mutating that list plus
        // notifyDataSetChanged is enough to change what is shown.
        areaListAdapter = new AreaListAdapter(getActivity(), areaFilterList,mSelectedAreaId);
        recyclerview.setAdapter(areaListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Both buttons only dismiss; the selection has already been posted when a row was tapped.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
    }


    /**
     * Starts the displayed list as the full list so the dialog opens with every area shown.
     */
    public void initDataPresenter() {
        areaFilterList.addAll(areaList);
    }

    public void onCreateOptionsMenu(Menu menu) {
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);

        // search_src_text is the text field inside the AppCompat SearchView; its text is made
        // white to stand out on the toolbar.
        EditText txtSearch = searchView.findViewById(R.id.search_src_text);
        txtSearch.setTextColor(Color.WHITE);
        searchView.setOnQueryTextListener(this);

        MenuItemCompat.setOnActionExpandListener(myActionMenuItem, new MenuItemCompat.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing only redraws from the current filter list; the list itself is rebuilt
                // only when the query text changes.
                areaListAdapter.notifyDataSetChanged();
                return true;
            }
        });


    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView; filtering already happens on every text
        // change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Stored before filtering so the tap handler knows whether positions refer to the filtered
        // list.
        queryText = newText;
        filter(newText);
        areaListAdapter.notifyDataSetChanged();
        return true;
    }

    private void filter(String text) {
        // Both sides are lowercased and matched by substring on the English name only; for example
        // "dha" matches "Dhaka", and an empty query matches every area because every string
        // contains "".
        text = text.toLowerCase();
        areaFilterList.clear();
        for (int i = 0; i < areaList.size(); i++) {
            String nameFiltered = areaList.get(i).getName().toLowerCase();
            if (nameFiltered.contains(text)) {
                areaFilterList.add(areaList.get(i));
            }
        }

        // An empty result swaps the list for the no-result message; any match restores the list.
        if (areaFilterList.size() > 0) {
            noResultView.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        } else {
            noResultView.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered checks keep repeated onStart or onStop calls from registering or
        // unregistering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationItemClick(OnLocationItemClick onLocationItemClick) {
        // The position comes from the displayed, filtered list. For example, with query "ra"
        // leaving two areas, tapping position 1 checks that second area's id and posts it from
        // areaFilterList; with an empty query the full list is used, which then has the same order
        // as the filter list.
        areaListAdapter.setSelected(onLocationItemClick.getPosition());
        if (TextUtils.isEmpty(queryText)) {
            EventBus.getDefault().post(new OnAreaSelected(areaList.get(onLocationItemClick.getPosition())));
        } else {
            EventBus.getDefault().post(new OnAreaSelected(areaFilterList.get(onLocationItemClick.getPosition())));
        }
    }


    @Override
    public void onResume() {
        // Sizes the dialog to 85% of the display width and 75% of its height, for example 918 by
        // 1440 pixels on a 1080 by 1920 display, before the base onResume runs.
        Window window = getDialog().getWindow();
        Point size = new Point();

        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        int width = size.x;
        int height = size.y;

        window.setLayout((int) (width * 0.85), (int) (height * 0.75));
        window.setGravity(Gravity.CENTER);

        super.onResume();
    }
}
