/*
 * Shows one holiday in a dialog with no title bar and a transparent window background. newInstance
 * puts the holiday in the arguments bundle. onViewCreated unwraps it, binds the four views, fills
 * them from the English or the Bangla fields according to the language setting, and wires the
 * button to dismiss the dialog. The inflated layout must contain okBtn, tvDate, tvTitle and
 * tvDetail.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drarobex.bdpublicholiday.Constants;
import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.api.responselayer.database.Holiday;
import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.utils.HolidayUtil;

import org.parceler.Parcels;

public class DetailDialogFragment extends DialogFragment {
    /**
     * The view fields and the holiday stay null until onViewCreated assigns them.
     */
    Button okBtn;
    TextView tvDate, tvTitle, tvDetail;
    Holiday holiday;


    /**
     * Builds the dialog with the holiday wrapped by Parceler under KEY_EXTRA. onViewCreated
     * reads the same key, so the two must change together.
     */
    public static DetailDialogFragment newInstance(Holiday holiday) {
        DetailDialogFragment frag = new DetailDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(Constants.KEY_EXTRA, Parcels.wrap(holiday));
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_holiday_detail, container);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be built through newInstance. Without that, getArguments() returns
        // null and this line throws.
        holiday = Parcels.unwrap(getArguments().getParcelable(Constants.KEY_EXTRA));
        okBtn = view.findViewById(R.id.okBtn);
        tvDate = view.findViewById(R.id.tvDate);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvDetail = view.findViewById(R.id.tvDetail);
        getArguments().getString("plain_text", "Nothing to show");
        // Only the language setting picks the text. The English branch shows the day number's
        // digits as they are, while the other branch passes the same string through
        // HolidayUtil.convertEnglishCharToBangla.
        if (HolidaySettings.getInstance().isEnglish()) {
            // Appending "" turns the day number into the String that setText needs here.
            tvDate.setText(holiday.getDayNumber() + "");
            tvTitle.setText(holiday.getTitle());
            tvDetail.setText(holiday.getDescription());
            okBtn.setText("OK");
        } else {
            tvDate.setText(HolidayUtil.convertEnglishCharToBangla(holiday.getDayNumber() + ""));
            tvTitle.setText(holiday.getTitleBng());
            tvDetail.setText(holiday.getDescriptionBng());
            okBtn.setText("ঠিক আছে");
        }
        // Removes the title bar and clears the window background, so only the layout's own drawing
        // is visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog is the button's only effect; nothing is reported back to the
                // caller.
                getDialog().dismiss();
            }
        });
    }
}
