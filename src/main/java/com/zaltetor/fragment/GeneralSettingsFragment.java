/*
 * Settings screen that lets the user switch the app language and pick the homework deadline and
 * the lecture duration. The language row opens a dialog whose two options write language_app into
 * Hawk. The hosting HomeworkActivity is recreated only when that value actually changes. The other
 * two settings are saved through DbHelper as fixed literal strings, while the screen shows
 * localized resource strings. Each pair of arrays is matched by position: a stored value is turned
 * into a label through its index, and a picked wheel index is turned back into the stored string.
 * onCreateView shows the current values, and showone and showtwo open number-picker dialogs that
 * save a new choice and update the label.
 */
package com.zaltetor.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.model.Setting;
import com.orhanobut.hawk.Hawk;

import java.util.Arrays;

public class GeneralSettingsFragment extends Fragment {


    public static GeneralSettingsFragment newInstance(String param1, String param2) {
        GeneralSettingsFragment fragment = new GeneralSettingsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    ImageView btn_general_setting_back;
    LinearLayout btn_homework_general, btn_class_general, lang;
    TextView text_homework_select_general, text_class_general;
    /**
     * Set each time the language dialog is built. The option listeners dismiss it through this
     * field, which works because their clicks can only arrive after it is assigned and shown.
     */
    AlertDialog alertDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_general_settings, container, false);
        lang = view.findViewById(R.id.lang);
        lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View myView = layoutInflater.inflate(R.layout.langouage, null);
                LinearLayout arabic = myView.findViewById(R.id.arabic);
                LinearLayout english = myView.findViewById(R.id.english);
                arabic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a change from en to ar is saved, and the activity is then recreated
                        // so the new language takes effect. If ar is already active, the dialog
                        // just closes.
                        if (Hawk.get("language_app").toString().equalsIgnoreCase("en")) {
                            Hawk.put("language_app", "ar");
                            alertDialog.dismiss();
                            ((HomeworkActivity) getContext()).recreate();
                        }else {
                            alertDialog.dismiss();
                        }
                    }
                });
                english.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Mirror of the Arabic option: only a switch from ar to en saves and
                        // recreates the activity.
                        if (Hawk.get("language_app").toString().equalsIgnoreCase("ar")) {
                            Hawk.put("language_app", "en");
                            alertDialog.dismiss();
                            ((HomeworkActivity) getContext()).recreate();
                        }else {
                            alertDialog.dismiss();
                        }
                    }
                });
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                dialog.setView(myView);
                dialog.create();
                // The dialog kept in alertDialog is this second create() result. It is the one
                // shown and later dismissed by the option listeners.
                alertDialog = dialog.create();
                alertDialog.setInverseBackgroundForced(true);
                alertDialog.show();
            }
        });

        btn_general_setting_back = view.findViewById(R.id.btn_general_setting_back);
        btn_homework_general = view.findViewById(R.id.btn_homework_general);
        String deadline = DbHelper.getInstance(getContext()).getSettingByKey("homework_deadline").getValue();
        // daystudy holds the on-screen labels and dayarray the stored values. Both must keep the
        // same order and length, so a stored value at index 2 displays as daystudy[2].
        String[] daystudy = {getResources().getString(R.string.same_day), getResources().getString(R.string.after_one_day), getResources().getString(R.string.after_tow_day), getResources().getString(R.string.after_three_day), getResources().getString(R.string.after_four_day)};
        String[] dayarray = {"اليوم نفسه", "بعد يوم", "بعد يومين", " بعد ثلاث ايام", "بعد اربع ايام"};
        // lastIndexOf gives -1 when nothing matches, so the saved deadline must equal one of the
        // dayarray strings exactly.
        int index = Arrays.asList(dayarray).lastIndexOf(deadline);
        text_homework_select_general = view.findViewById(R.id.text_homework_select_general);
        text_homework_select_general.setText(daystudy[index]);

        btn_class_general = view.findViewById(R.id.btn_class_general);
        String hours_durar = DbHelper.getInstance(getContext()).getSettingByKey("lecture_duration").getValue();
        // Same pairing as the deadline arrays: hours are the labels and hours_array the stored
        // values, matched by index.
        String[] hours = {getResources().getString(R.string.hour), getResources().getString(R.string.tow_hour), getResources().getString(R.string.three_hour), getResources().getString(R.string.four_hour), getResources().getString(R.string.five_hour)};
        String[] hours_array = {"ساعة", "ساعتين", "٣ ساعات", "٤ ساعات", "٥ ساعات"};
        // The saved lecture_duration must equal one of the hours_array strings exactly for its
        // label to be found.
        int indexH = Arrays.asList(hours_array).lastIndexOf(hours_durar);
        text_class_general = view.findViewById(R.id.text_class_general);
        text_class_general.setText(hours[indexH]);

        // Back arrow delegates to the host's back handling. The cast requires the host to be a
        // HomeworkActivity.
        btn_general_setting_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeworkActivity) getContext()).onBackPressed();
            }
        });
        btn_homework_general.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showone();
            }
        });
        btn_class_general.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showtwo();
            }
        });

        return view;
    }

    public void showone() {
        // Rebuilt on each call. These arrays must match the pairs in onCreateView, or a value
        // saved here would not map back to its label there.
        String[] daystudy = {getResources().getString(R.string.same_day), getResources().getString(R.string.after_one_day), getResources().getString(R.string.after_tow_day), getResources().getString(R.string.after_three_day), getResources().getString(R.string.after_four_day)};
        String[] dayarray = {"اليوم نفسه", "بعد يوم", "بعد يومين", " بعد ثلاث ايام", "بعد اربع ايام"};
        final Dialog d = new Dialog(getContext(), R.style.abirStyleString);
        d.setTitle("NumberPicker");
        d.setContentView(R.layout.dialog);
        Button b1 = (Button) d.findViewById(R.id.button1);
        final NumberPicker np = (NumberPicker) d.findViewById(R.id.numberPicker1);
        // Wheel values run 0 to 4 and index both arrays, while the text shown on the wheel comes
        // from daystudy.
        np.setMaxValue(daystudy.length - 1);
        np.setMinValue(0);
        np.setDisplayedValues(daystudy);
        // This wheel wraps from last to first, unlike the hours picker.
        np.setWrapSelectorWheel(true);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is read back from the picker's displayed values, and the saved value
                // is the stored string at the same index. For example, value 1 shows daystudy[1]
                // and saves dayarray[1].
                text_homework_select_general.setText(np.getDisplayedValues()[np.getValue()]);
                DbHelper.getInstance(getContext()).updateSetting(new Setting("homework_deadline", dayarray[np.getValue()]));
                d.dismiss();
            }
        });
        d.show();
    }

    public void showtwo() {
        String[] hours = {getResources().getString(R.string.hour), getResources().getString(R.string.tow_hour), getResources().getString(R.string.three_hour), getResources().getString(R.string.four_hour), getResources().getString(R.string.five_hour)};
        String[] hours_array = {"ساعة", "ساعتين", "٣ ساعات", "٤ ساعات", "٥ ساعات"};
        final Dialog d = new Dialog(getContext(), R.style.abirStyleString);
        d.setTitle("NumberPicker");
        d.setContentView(R.layout.dialog);
        Button b1 = (Button) d.findViewById(R.id.button1);
        final NumberPicker np = (NumberPicker) d.findViewById(R.id.numberPicker1);
        np.setMaxValue(hours.length - 1);
        np.setMinValue(0);
        // The hours wheel stops at both ends instead of wrapping.
        np.setWrapSelectorWheel(false);
        np.setDisplayedValues(hours);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_class_general.setText(np.getDisplayedValues()[np.getValue()]);
                // Persists the stored string for the chosen index, which is the same form
                // onCreateView looks up with lastIndexOf.
                DbHelper.getInstance(getContext()).updateSetting(new Setting("lecture_duration", hours_array[np.getValue()]));
                d.dismiss();
            }
        });
        d.show();
    }
}
