/*
 * Edits the reminder for a homework item: it shows the date held in myCalender, a 12-hour time
 * label and a hidden picker of seven offsets before the deadline. The switch writes
 * CreateHomeworkFragment.noti_status straight away (1 or 0). The save button passes the chosen
 * offset index and myCalender's time to CreateHomeworkFragment.setNotification and then goes back;
 * the close button only goes back. myCalender must be assigned before onCreateView, which reads it
 * at once, and the time dialog writes the chosen hour and minute back into it.
 */
package com.zaltetor.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.orhanobut.hawk.Hawk;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NotiffcationHomeworkFragment extends Fragment{

    LinearLayout layout_date_notif_homework,layout_time_notif_homework;
    TextView text_date_notif_homework,text_time_notif_homework;
    ImageView btn_close_priority,btn_save_priority;
    // Reminder offsets before the deadline; replaced by the localized strings in onCreateView
    public static String[] strs = {"\u0641\u064a \u0645\u0648\u0639\u062f \u0627\u0644\u062a\u0633\u0644\u064a\u0645",
            "\u0642\u0628\u0644 \u064a\u0648\u0645", "\u0642\u0628\u0644 \u064a\u0648\u0645\u064a\u0646",
            "\u0642\u0628\u0644 \u0663 \u0627\u064a\u0627\u0645", "\u0642\u0628\u0644 \u0664 \u0627\u064a\u0627\u0645",
            "\u0642\u0628\u0644 \u0665 \u0627\u064a\u0627\u0645", "\u0642\u0628\u0644 \u0666 \u0627\u064a\u0627\u0645"};
    public  Switch notistatus;
    Date homework_date;
    TextView date ;


    /**
     * Supplied from outside before the view is created; it holds the deadline date and is changed
     * in place by the time dialog, so save sends the updated value.
     */
    public  Calendar myCalender;

    private DatePickerDialog.OnDateSetListener mDateSetListener;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Index of the chosen offset label, 0 to 6; it starts at 0 to match the initial label strs[0].
     */
    int pos =0;

    public NotiffcationHomeworkFragment() {
        // Required empty public constructor
    }

    public static NotiffcationHomeworkFragment newInstance(String param1, String param2) {
        NotiffcationHomeworkFragment fragment = new NotiffcationHomeworkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_notiffcation_homework, container, false);

        layout_date_notif_homework=(LinearLayout)v.findViewById(R.id.layout_date_notif_homework);
        layout_time_notif_homework=(LinearLayout)v.findViewById(R.id.layout_time_notif_homework);

        text_date_notif_homework=(TextView) v.findViewById(R.id.text_date_notif_homework);
        text_time_notif_homework=(TextView) v.findViewById(R.id.text_time_notif_homework);

        btn_close_priority=(ImageView) v.findViewById(R.id.btn_close_priority);
        btn_save_priority=(ImageView) v.findViewById(R.id.btn_save_priority);
        notistatus=(Switch) v.findViewById(R.id.notistatus);
        date = (TextView)  v.findViewById(R.id.date);

        // Hawk must hold a non-null "language_app" value, otherwise toString throws.
        String lang = Hawk.get("language_app").toString();

        // Formats the year, short month, day and short weekday in the app's language, not the
        // device default.
        DateFormat df = new SimpleDateFormat("yyyy MMM dd EEE", Locale.forLanguageTag(lang));
        String formattedDate  = df.format(myCalender.getTime());
        date.setText(formattedDate);

        notistatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked)
                {
                    CreateHomeworkFragment.noti_status=1;
                }
                else

                {
                    CreateHomeworkFragment.noti_status=0;
                }
            }
        });



        int minute = myCalender.get(Calendar.MINUTE);

        String AM_PM = "";
        // The AM or PM suffix comes from string resources, so it follows the app language.
        if(myCalender.get(Calendar.AM_PM)==Calendar.AM) {
            AM_PM=  getResources().getString(R.string.am);
        }
        else   if(myCalender.get(Calendar.AM_PM)==Calendar.PM) {
            AM_PM=  getResources().getString(R.string.pm);
        }
        String Hour;
        // Calendar.HOUR runs 0 to 11, so 0 (midnight or noon) is shown as 12 and 1 to 9 get a
        // leading zero. Example: 14:05 gives HOUR 2, so the label is "02:05" followed by the pm
        // string.
        if ( myCalender.get(Calendar.HOUR) ==0)
        {
            Hour="12";

        }
        else
        {
            if ( myCalender.get(Calendar.HOUR)<10)
            {
                Hour="0"+ myCalender.get(Calendar.HOUR);

            }
            else
            {
                Hour=myCalender.get(Calendar.HOUR)+"";

            }
        }

        String time =  Hour  + ":" +  (minute<10 ?  ("0"+minute) : minute) + "  " + AM_PM  ;

        text_time_notif_homework.setText(time);


        // Seven localized labels, ordered so that each array index equals the picker value and the
        // pos sent on save.
        String[] strs_in={getResources().getString(R.string.on_deadline),getResources().getString(R.string.befor_day),
                getResources().getString(R.string.befor_tow_day), getResources().getString(R.string.befor_three_day),
                getResources().getString(R.string.befor_four_day),getResources().getString(R.string.befor_five_day)
                ,getResources().getString(R.string.befor_six_day)};

        // Replaces the static array, so later reads of strs get these localized labels.
        strs=strs_in;


        text_date_notif_homework.setText(strs[0]);

        NumberPicker picker = (NumberPicker) v.findViewById(R.id.numberPicker1);


        // The picker's minimum stays at the default 0, so the range 0 to 6 has exactly 7 values,
        // one per label; setDisplayedValues needs at least as many labels as values in the range.
        picker.setMaxValue(6);
        picker.setDisplayedValues(strs_in);
        // Stops the wheel from wrapping from the last offset back to "on deadline".
        picker.setWrapSelectorWheel(false);

        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newpos)
            {
                // Records the selection for the save handler and shows its label in the date row.
                pos=newpos;
                text_date_notif_homework.setText(strs_in[newpos]);
            }
        });
        // Starts hidden; tapping the date row toggles it, and tapping the time row hides it.
        picker.setVisibility(View.GONE);

        layout_date_notif_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (picker.getVisibility() == View.GONE) {
                    picker.setVisibility(View.VISIBLE);
                }else
                {
                    picker.setVisibility(View.GONE);
                }
            }
        });




        // Builds a "day Month year" label, passing the 0-based month through getMonthForInt.
        mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                String date = dayOfMonth + " " + getMonthForInt(month) + " " + year;

                text_date_notif_homework.setText(date);



            }
        };



        btn_save_priority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends the offset index together with myCalender's current time, including any
                // time picked in the dialog.
                CreateHomeworkFragment.setNotification(pos,myCalender.getTime(),getContext());
                HomeworkActivity context = (HomeworkActivity) getActivity();
                context.onBackPressed();

            }
        });



        btn_close_priority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeworkActivity context = (HomeworkActivity) getActivity();
                context.onBackPressed();
            }
        });


        layout_time_notif_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hides the offset picker so it is not left open behind the time dialog.
                picker.setVisibility(View.GONE);
                showHourPicker();

            }
        });




        return  v;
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
     * Maps a 0-based month to its full name from the default locale's DateFormatSymbols, and
     * returns "wrong" outside 0 to 11.
     */
    String getMonthForInt(int m) {
        String[] months = new DateFormatSymbols().getMonths();
        if (m >= 0 && m <= 11 ) {
           return months[m];
        }
        return "wrong";
    }

    /**
     * Seeds the dialog with myCalender's 24-hour hour and minute. A confirmed choice is written
     * back into myCalender and the time label is rebuilt with the same 12-hour rules used in
     * onCreateView.
     */
    public void showHourPicker() {
        int hour = myCalender.get(Calendar.HOUR_OF_DAY);
        int minute = myCalender.get(Calendar.MINUTE);

        // Create a 12-hour TimePickerDialog and show it
        TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {


                // Applies the choice only while the picker view is on screen.
                if (view.isShown()) {
                    // The dialog returns 0 to 23; after this set, Calendar derives the AM_PM and
                    // HOUR fields that the label reads.
                    myCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    myCalender.set(Calendar.MINUTE, minute);

                    String AM_PM = "";
                    if(myCalender.get(Calendar.AM_PM)==Calendar.AM) {
                        AM_PM=  getResources().getString(R.string.am);
                    }
                    else   if(myCalender.get(Calendar.AM_PM)==Calendar.PM) {
                        AM_PM=  getResources().getString(R.string.pm);
                    }
                    String Hour;
                    if ( myCalender.get(Calendar.HOUR) ==0)
                    {
                        Hour="12";

                    }
                    else
                    {
                        if ( myCalender.get(Calendar.HOUR)<10)
                        {
                            Hour="0"+ myCalender.get(Calendar.HOUR);

                        }
                        else
                        {
                            Hour=myCalender.get(Calendar.HOUR)+"";

                        }
                    }
                    String time = "";

                    // minute here is the callback parameter, which shadows the outer local of the
                    // same name.
                    time =  Hour  + ":" +  (minute<10 ? ("0"+minute) : minute) + "  " + AM_PM;
                    text_time_notif_homework.setText(time);

                }
            }
        };

        // The final false puts the dialog in 12-hour mode, and the style resource themes it.
        TimePickerDialog picker = new TimePickerDialog(getActivity(), R.style.abirStyle,listener, hour, minute, false);

        // Gives the negative button an empty label, with the dialog itself as its click listener.
        picker.setButton(DialogInterface.BUTTON_NEGATIVE, "", picker);
        // A transparent window background, so only the themed dialog content is drawn.
        picker.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        picker.show();

    }
}
