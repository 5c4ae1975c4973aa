/*
 * Shows and edits the homework, exam and lecture notification settings, reading each from and
 * writing each back through DbHelper's singleton. onCreateView sets each on/off switch from its
 * stored "1"/"0" value and saves a new value whenever a switch is toggled. It also maps each
 * stored timing value to a localized label. Tapping a timing row opens a NumberPicker dialog
 * (showhomework, showclass, showeaxm) whose button updates both the label and the stored value.
 * Stored timings are fixed literal strings matched to their display labels by index, so each pair
 * of arrays must keep the same length and order.
 */
package com.zaltetor.fragment;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zaltetor.model.Setting;

import java.util.Arrays;
import java.util.List;

public class NotificationsFragment extends Fragment  {
    /**
     * Bound in onCreateView. The dialog methods write into the TextViews, so those methods only
     * work after the view has been created.
     */
    Switch homework_switch, exam_switch, lecture_switch;
    TextView text_homework_notif, text_exam_notif, text_class_notif;
    LinearLayout btn_exam_notif, btn_class_notif, btn_homework_notif;
    ImageView btn_notifcations_back;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;

    public NotificationsFragment() {

    }

    /**
     * Puts both strings in the argument Bundle so they are still there when the fragment is
     * re-created, and onCreate reads them back.
     */
    public static NotificationsFragment newInstance(String param1, String param2) {
        NotificationsFragment fragment = new NotificationsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor instead of
        // newInstance; the two fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_notifications, container, false);
        btn_notifcations_back = (ImageView) v.findViewById(R.id.btn_notifcations_back);
        btn_exam_notif = (LinearLayout) v.findViewById(R.id.btn_exam_notif);
        btn_class_notif = (LinearLayout) v.findViewById(R.id.btn_class_notif);
        btn_homework_notif = (LinearLayout) v.findViewById(R.id.btn_homework_notif);
        homework_switch = (Switch) v.findViewById(R.id.homework_switch);
        // The switch is on only when the stored value equals "1" (case ignored); "0" or any other
        // text shows it off. The lookup result is used directly, so the setting must already exist
        // in the database when this view is built.
        homework_switch.setChecked(DbHelper.getInstance(getContext()).getSettingByKey("homework_notification").getValue().equalsIgnoreCase("1"));
        // The listener is attached after setChecked, so loading the initial state does not fire it
        // and write the same value back.
        homework_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DbHelper.getInstance(getContext()).updateSetting(new Setting("homework_notification",isChecked ? "1" : "0"));
            }
        });

        exam_switch = (Switch) v.findViewById(R.id.exam_switch);
        exam_switch.setChecked(DbHelper.getInstance(getContext()).getSettingByKey("exam_notification").getValue().equalsIgnoreCase("1"));
        exam_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DbHelper.getInstance(getContext()).updateSetting(new Setting("exam_notification",isChecked ? "1" : "0"));
            }
        });

        lecture_switch = (Switch) v.findViewById(R.id.lecture_switch);
        lecture_switch.setChecked(DbHelper.getInstance(getContext()).getSettingByKey("lecture_notification").getValue().equalsIgnoreCase("1"));
        lecture_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DbHelper.getInstance(getContext()).updateSetting(new Setting("lecture_notification",isChecked ? "1" : "0"));
            }
        });

        // Holds one of the literal entries of commandsar, as written by showhomework.
        String homeworkvalue = DbHelper.getInstance(getContext()).getSettingByKey("homework_notification_value").getValue();

        // Stored setting values and their localized display texts share the same index
        final String[] commandsar = {"اليوم نفسه", "قبل بيوم", "قبل بيومين", " قبل بثلاث ايام", "قبل باربع ايام", "قبل بخمسة ايام", "قبل ستة ايام"};
        final String[] commandsar2 = {getResources().getString(R.string.same_day), getResources().getString(R.string.befor_day),getResources().getString(R.string.befor_tow_day), getResources().getString(R.string.befor_three_day), getResources().getString(R.string.befor_four_day), getResources().getString(R.string.befor_five_day), getResources().getString(R.string.befor_six_day)};
        int index_em_em;
        final List<String> tempList_sem = Arrays.asList(commandsar);
        // lastIndexOf gives the position of the stored literal, and that position picks the label.
        // For example, a stored value equal to commandsar[1] gives index 1, so the label shows
        // R.string.befor_day. The stored value must match an entry exactly, including the leading
        // space of the fourth entry.
        index_em_em = tempList_sem.lastIndexOf(homeworkvalue);


        text_homework_notif = (TextView) v.findViewById(R.id.text_homework_notif);
        text_homework_notif.setText(commandsar2[index_em_em]);

        // Holds one of the six literals in commandsar3, as written by showclass.
        String lecturevalue = DbHelper.getInstance(getContext()).getSettingByKey("lecture_notification_value").getValue();

        final String[] commandsar3 = {"٥ دقائق", "١٠ دقائق", "١٥ دقيقة", "نص ساعة", "ساعة", "ساعتين"};
        final String[] commandsar4 = {getResources().getString(R.string.min5), getResources().getString(R.string.min10), getResources().getString(R.string.min15), getResources().getString(R.string.half_hour), getResources().getString(R.string.hour), getResources().getString(R.string.tow_hour)};
        int index_em_em1;
        final List<String> tempList_sem1 = Arrays.asList(commandsar3);
        // Same lookup as for homework. A stored value equal to commandsar3[3] gives index 3 and
        // the label R.string.half_hour.
        index_em_em1 = tempList_sem1.lastIndexOf(lecturevalue);


        text_class_notif = (TextView) v.findViewById(R.id.text_class_notif);
        text_class_notif.setText(commandsar4[index_em_em1]);

        String examvalue = DbHelper.getInstance(getContext()).getSettingByKey("exam_notification_value").getValue();

        // Repeats the six lecture literals in the same order and adds three more, so indexes 0 to
        // 5 carry the same labels as the lecture list.
        final String[] commandsar5 = {"٥ دقائق", "١٠ دقائق", "١٥ دقيقة", "نص ساعة", "ساعة", "ساعتين", "خمس ساعات", "يوم", "يومين"};
        final String[] commandsar6 = {getResources().getString(R.string.min5), getResources().getString(R.string.min10), getResources().getString(R.string.min15), getResources().getString(R.string.half_hour), getResources().getString(R.string.hour), getResources().getString(R.string.tow_hour),getResources().getString(R.string.five_hour), getResources().getString(R.string.one_day), getResources().getString(R.string.tow_day)};
        int index_em_em2;
        final List<String> tempList_sem2 = Arrays.asList(commandsar5);
        // For example, a stored value equal to commandsar5[7] gives index 7 and the label
        // R.string.one_day.
        index_em_em2 = tempList_sem2.lastIndexOf(examvalue);


        text_exam_notif = (TextView) v.findViewById(R.id.text_eaxm_notif);
        text_exam_notif.setText(commandsar6[index_em_em2]);

        btn_notifcations_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeworkActivity) getContext()).onBackPressed();
            }
        });

        // Each timing row opens the dialog that edits its own setting: homework, lecture or exam.
        btn_homework_notif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showhomework();
            }
        });

        btn_class_notif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showclass();
            }
        });

        btn_exam_notif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showeaxm();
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
     * Offers the six lecture timings. The picker shows localized labels from commands_s, while the
     * database receives the literal from commands_s_s at the same index, the form that
     * onCreateView looks up.
     */
    public void showclass() {

        final String[] commands_s = {getResources().getString(R.string.min5), getResources().getString(R.string.min10), getResources().getString(R.string.min15), getResources().getString(R.string.half_hour), getResources().getString(R.string.hour), getResources().getString(R.string.tow_hour)};
        final String[] commands_s_s = {"٥ دقائق", "١٠ دقائق", "١٥ دقيقة", "نص ساعة", "ساعة", "ساعتين"};


        final Dialog d = new Dialog(getContext(), R.style.abirStyleString);
        d.setTitle("NumberPicker");

        d.setContentView(R.layout.dialog);
        Button b1 = (Button) d.findViewById(R.id.button1);
        final NumberPicker np = (NumberPicker) d.findViewById(R.id.numberPicker1);
        // A range of 0 to length-1 with wrapping off keeps getValue a valid index into both
        // arrays: six labels give 0 to 5. No current value is set, so the picker opens on index 0
        // rather than on the stored choice.
        np.setMaxValue(commands_s.length-1);
        np.setMinValue(0);
        np.setDisplayedValues(commands_s);
        np.setWrapSelectorWheel(false);





        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label and the stored setting both come from the same picker value before the
                // dialog closes. For example, value 3 shows R.string.half_hour and stores
                // commands_s_s[3].
                text_class_notif.setText(commands_s[np.getValue()]);
                DbHelper.getInstance(getContext()).updateSetting(new Setting("lecture_notification_value",commands_s_s[np.getValue()]));
                d.dismiss();
            }
        });
        d.show();


    }

    /**
     * Offers the seven day offsets for homework. Here commands_hmewrok holds the stored literals
     * and commands_hmewrok_s the labels, which is the reverse of the naming in showclass.
     */
    public void showhomework() {

        final String[] commands_hmewrok = {"اليوم نفسه", "قبل بيوم", "قبل بيومين", " قبل بثلاث ايام", "قبل باربع ايام", "قبل بخمسة ايام", "قبل ستة ايام"};
        final String[] commands_hmewrok_s = {getResources().getString(R.string.same_day), getResources().getString(R.string.befor_day),getResources().getString(R.string.befor_tow_day), getResources().getString(R.string.befor_three_day), getResources().getString(R.string.befor_four_day), getResources().getString(R.string.befor_five_day), getResources().getString(R.string.befor_six_day)};


        final Dialog d = new Dialog(getContext(), R.style.abirStyleString);
        d.setTitle("NumberPicker");
        d.setContentView(R.layout.dialog);
        Button b1 = (Button) d.findViewById(R.id.button1);
        final NumberPicker np = (NumberPicker) d.findViewById(R.id.numberPicker1);
        np.setMaxValue(commands_hmewrok_s.length - 1);
        np.setMinValue(0);
        np.setDisplayedValues(commands_hmewrok_s);
        np.setWrapSelectorWheel(false);



        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_homework_notif.setText(commands_hmewrok_s[np.getValue()]);
                // Stores the literal rather than the label, so the lastIndexOf over commandsar in
                // onCreateView finds it again. commands_hmewrok and commandsar must therefore stay
                // identical.
                DbHelper.getInstance(getContext()).updateSetting(new Setting("homework_notification_value",commands_hmewrok[np.getValue()]));
                d.dismiss();
            }
        });
        d.show();

    }

    /**
     * Offers the nine exam timings, following the same label/literal pairing as showclass.
     */
    public void showeaxm() {

        final String[] commands_exam = {"٥ دقائق", "١٠ دقائق", "١٥ دقيقة", "نص ساعة", "ساعة", "ساعتين", "خمس ساعات", "يوم", "يومين"};
        final String[] commands_exam_s = {getResources().getString(R.string.min5), getResources().getString(R.string.min10), getResources().getString(R.string.min15), getResources().getString(R.string.half_hour), getResources().getString(R.string.hour), getResources().getString(R.string.tow_hour),getResources().getString(R.string.five_hour), getResources().getString(R.string.one_day), getResources().getString(R.string.tow_day)};

        final Dialog d = new Dialog(getContext(), R.style.abirStyleString);
        d.setTitle("NumberPicker");

        d.setContentView(R.layout.dialog);
        Button b1 = (Button) d.findViewById(R.id.button1);
        final NumberPicker np = (NumberPicker) d.findViewById(R.id.numberPicker1);
        np.setMaxValue(commands_exam_s.length - 1);
        np.setMinValue(0);
        np.setDisplayedValues(commands_exam_s);
        np.setWrapSelectorWheel(false);



        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_exam_notif.setText(commands_exam_s[np.getValue()]);
                // For example, value 8 shows R.string.tow_day and stores commands_exam[8], which
                // matches commandsar5[8] in onCreateView.
                DbHelper.getInstance(getContext()).updateSetting(new Setting("exam_notification_value",commands_exam[np.getValue()]));
                d.dismiss();
            }
        });
        d.show();

    }
}
