/*
 * Shows and changes three display settings stored through DbHelper: whether due homework is shown,
 * and how many days ahead exams and homework are listed. onCreateView reads each setting, shows
 * its current label and wires the switch and the two rows. The rows open a picker dialog (show for
 * exams, showone for homework), which saves the choice and updates the matching label. Each change
 * also asks the shared TasksFragment.adapter, when it exists, to redraw so the task list reads the
 * new setting.
 */
package com.zaltetor.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.fragment.Tabs.TasksFragment;
import com.zaltetor.model.Setting;

import java.util.Arrays;
import java.util.List;

public class DisplayFragment extends Fragment implements AdapterView.OnItemSelectedListener{
    ImageView btn_Display_back;

    LinearLayout btn_homework_display,btn_test_display;
    TextView text_exam_select_display,text_homework_select_display;
    private String mParam1;
    private String mParam2;



    /**
     * Mirrors the display_due_homework setting, which is stored as "1" when on and "0" when off.
     */
    Switch show_due_homework;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Puts the two strings into the fragment's arguments; onCreate reads them back into mParam1
     * and mParam2 whenever arguments are present.
     */
    public static DisplayFragment newInstance(String param1, String param2) {
        DisplayFragment fragment = new DisplayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public DisplayFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_display, container, false);
        btn_Display_back=(ImageView)v.findViewById(R.id.btn_Display_back);
        show_due_homework=(Switch)v.findViewById(R.id.show_due_homework);
        // Any stored value other than "1" (case ignored) leaves the switch off.
        show_due_homework.setChecked(DbHelper.getInstance(getContext()).getSettingByKey("display_due_homework").getValue().equalsIgnoreCase("1"));
        show_due_homework.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The setting is saved before the adapter is notified, so the redraw reads the new
                // value; the adapter is static and is null until the tasks screen has created it.
                DbHelper.getInstance(getContext()).updateSetting(new Setting("display_due_homework", isChecked ? "1" : "0"));
                if (TasksFragment.adapter != null){
                    TasksFragment.adapter.notifyDataSetChanged();
                }
            }
        });

        btn_test_display=(LinearLayout)v.findViewById(R.id.btn_test_display);
        // display_exam holds the raw entry from selectValsListEx, not an index or a localized
        // label.
        final String selectValEx = DbHelper.getInstance(getContext()).getSettingByKey("display_exam").getValue();
        // Stored values; entry i pairs with the localized label at the same index in
        // selectValsListEx2, so both arrays must keep the same eight-item order.
        final String[] selectValsListEx = {"إمتحانات اليوم فقط", "ليوم", "ليومين", "لثلاث أيام", "لأربعة أيام" , "لخمسة أيام" , "لستة أيام" , "لاسبوع"};
        final String[] selectValsListEx2 = {getResources().getString(R.string.just_today_exam), getResources().getString(R.string.for_day),
                getResources().getString(R.string.for_tow_day), getResources().getString(R.string.for_three_day), getResources().getString(R.string.for_four_day),
                getResources().getString(R.string.for_five_day), getResources().getString(R.string.for_six_day), getResources().getString(R.string.for_week)};

        text_exam_select_display=(TextView)v.findViewById(R.id.text_exam_select_display);
        // The stored value is expected to be one of the eight entries, and its position picks the
        // label. For example, a stored second entry gives position 1 and shows the for_day label.
        final int positionEx = Arrays.asList(selectValsListEx).lastIndexOf(selectValEx);

        text_exam_select_display.setText(selectValsListEx2[positionEx]);

        // Homework uses the same mapping, with display_homework and its own first entry.
        String selectValHo = DbHelper.getInstance(getContext()).getSettingByKey("display_homework").getValue();
        final String[] selectValsListHo = {"واجبات اليوم فقط", "ليوم", "ليومين", "لثلاث أيام", "لأربعة أيام" , "لخمسة أيام" , "لستة أيام" , "لاسبوع"};
        final String[] selectValsListHo2 = {getResources().getString(R.string.just_today_homework), getResources().getString(R.string.for_day),
                getResources().getString(R.string.for_tow_day), getResources().getString(R.string.for_three_day), getResources().getString(R.string.for_four_day),
                getResources().getString(R.string.for_five_day), getResources().getString(R.string.for_six_day), getResources().getString(R.string.for_week)};

        text_homework_select_display=(TextView)v.findViewById(R.id.text_homework_select_display);
        final int positionHo = Arrays.asList(selectValsListHo).lastIndexOf(selectValHo);
        text_homework_select_display.setText(selectValsListHo2[positionHo]);

        btn_homework_display=(LinearLayout)v.findViewById(R.id.btn_homework_display);
        // Back is handed to the host activity, so this fragment must be hosted by HomeworkActivity
        // for the cast to hold.
        btn_Display_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeworkActivity)getContext()).onBackPressed();
            }
        });
        // The homework row opens showone and the exam row opens show.
        btn_homework_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showone();
            }
        });
        btn_test_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
        return v;
    }
    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Opens a picker over the eight exam labels; its confirm button saves the stored value at the
     * picked position to display_exam. The arrays are rebuilt here, so they must keep the same
     * order as those in onCreateView.
     */
    public void show() {

        final String[] selectValsListEx = {"إمتحانات اليوم فقط", "ليوم", "ليومين", "لثلاث أيام", "لأربعة أيام" , "لخمسة أيام" , "لستة أيام" , "لاسبوع"};
        final String[] selectValsListEx2 = {getResources().getString(R.string.just_today_exam), getResources().getString(R.string.for_day),
                getResources().getString(R.string.for_tow_day), getResources().getString(R.string.for_three_day), getResources().getString(R.string.for_four_day),
                getResources().getString(R.string.for_five_day), getResources().getString(R.string.for_six_day), getResources().getString(R.string.for_week)};
        // The dialog layout must provide button1 and numberPicker1, which both picker methods look
        // up by id.
        final Dialog d = new Dialog(getContext(), R.style.abirStyleString);
        d.setTitle("NumberPicker");
        d.setContentView(R.layout.dialog);
        Button b1 = (Button) d.findViewById(R.id.button1);




        final NumberPicker np = (NumberPicker) d.findViewById(R.id.numberPicker1);

        // Picker values 0 through 7 index both arrays directly. With wrapping turned off, the
        // wheel stops at the ends instead of cycling.
        np.setMaxValue(selectValsListEx2.length - 1);
        np.setMinValue(0);
        np.setDisplayedValues(selectValsListEx2);
        np.setWrapSelectorWheel(false);

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label comes from the picker's displayed array and the saved value comes from
                // selectValsListEx at the same position. For example, value 2 shows the
                // for_tow_day label and saves the third stored entry.
                text_exam_select_display.setText(np.getDisplayedValues()[np.getValue()]);
                DbHelper.getInstance(getContext()).updateSetting(new Setting("display_exam", selectValsListEx[np.getValue()]));
                if (TasksFragment.adapter != null){
                    TasksFragment.adapter.notifyDataSetChanged();
                }
                d.dismiss();
            }
        });
        d.show();
    }

    /**
     * Works like show, but for homework: it writes display_homework and updates the homework
     * label.
     */
    public void showone() {

        final String[] selectValsListHo = {"واجبات اليوم فقط", "ليوم", "ليومين", "لثلاث أيام", "لأربعة أيام" , "لخمسة أيام" , "لستة أيام" , "لاسبوع"};
        final String[] selectValsListHo2 = {getResources().getString(R.string.just_today_homework), getResources().getString(R.string.for_day),
                getResources().getString(R.string.for_tow_day), getResources().getString(R.string.for_three_day), getResources().getString(R.string.for_four_day),
                getResources().getString(R.string.for_five_day), getResources().getString(R.string.for_six_day), getResources().getString(R.string.for_week)};


        final Dialog d = new Dialog(getContext(), R.style.abirStyleString);
        d.setTitle("NumberPicker");
        d.setContentView(R.layout.dialog);
        Button b1 = (Button) d.findViewById(R.id.button1);



        final NumberPicker np = (NumberPicker) d.findViewById(R.id.numberPicker1);
        np.setMaxValue(selectValsListHo2.length - 1);
        np.setMinValue(0);
        np.setDisplayedValues(selectValsListHo2);
        np.setWrapSelectorWheel(false);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_homework_select_display.setText(np.getDisplayedValues()[np.getValue()]);
                // The homework stored list is used here, so its first entry differs from the exam
                // one even though the labels at 1 to 7 share resources.
                DbHelper.getInstance(getContext()).updateSetting(new Setting("display_homework", selectValsListHo[np.getValue()]));
                if (TasksFragment.adapter != null){
                    TasksFragment.adapter.notifyDataSetChanged();
                }
                d.dismiss();
            }


        });
        d.show();
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * An ArrayAdapter whose item views and drop-down views both get a typeface loaded from the
     * app's assets.
     */
    private static class MySpinnerAdapter extends ArrayAdapter<String> {
        /**
         * The field initializer runs after the super constructor, so getContext() here is the
         * adapter's own context; the font is loaded once for each adapter instance.
         */
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "tbukraregular.otf");
        private MySpinnerAdapter(
                Context context, int resource, List<String> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast requires the item layout passed as resource to have a TextView as its root.
            TextView v = (TextView) super.getView(position, convertView, parent);
            v.setTypeface(font);
            return v;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView v = (TextView) super.getDropDownView(position, convertView, parent);
            v.setTypeface(font);
            return v;
        }
    }
}
