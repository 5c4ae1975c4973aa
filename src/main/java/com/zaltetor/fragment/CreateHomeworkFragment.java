/*
 * Runs a form that creates a homework entry or, when the homework field is set before the view is
 * built, edits or deletes that entry. The form's values live in public static fields. onCreateView
 * resets them, or fills them from the stored entry in edit mode, and the click handlers and
 * setNotification then read and update them. Other full-screen fragments are opened through
 * HomeworkActivity.replaceFragment_full. setNotification turns the due date plus a day offset into
 * the reminder instant and its label, and the date picker reuses it so the reminder keeps its
 * distance from the due date. Saving or deleting goes through the DbHelper singleton, then each
 * list adapter that exists is refreshed and the activity's back action closes the form.
 */
package com.zaltetor.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.fragment.Tabs.CalenderFragment;
import com.zaltetor.fragment.Tabs.HomeworksFragment;
import com.zaltetor.fragment.Tabs.TasksFragment;
import com.zaltetor.model.Homework;
import com.zaltetor.model.Subjects;
import com.orhanobut.hawk.Hawk;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CreateHomeworkFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Importance level 1, 2 or 3, which the edit path shows as High, Medium and Normal; being
     * static it outlives this fragment, so onCreateView puts it back to 3 for each new view.
     */
    public static int importance = 3;
    /**
     * Reminder switch: 1 makes setNotification build and show a reminder, any other value makes it
     * show only the disabled label.
     */
    public static int noti_status = 1;
    /**
     * notiDate and notiTime always receive the same instant from setNotification and are passed
     * side by side into the Homework, so each holds both date and time of day.
     */
    public static Date notiDate;
    public static Date notiTime;
    private String mParam1;
    private String mParam2;
    LinearLayout layout_select_courses;
    LinearLayout layout_notif_create_homework;
    View create;
    TextView text_date_create_homework;
    LinearLayout layout_date_create_homework;
    LinearLayout layout_priortiy_create_homework;
    ImageView btn_close_create_homework;
    EditText text_name_creat_homework;
    EditText desc;
    ImageView delete;
    /**
     * Static views, like importance_text and noti_str below, so that the static methods
     * setNotification and setSubject can write to them; they point at the views of the latest
     * onCreateView, so those methods work only after it has run.
     */
    public static TextView text_start_date_class;
    /**
     * When non-null the form is in edit mode: onCreateView loads this entry and shows the delete
     * button, and Save updates the row with its id instead of adding one; it has to be set before
     * onCreateView runs.
     */
    public Homework homework;
    /**
     * Due date of the form; setNotification counts reminder days back from it, so it must be
     * assigned before that method runs with a day other than -1.
     */
    public static Date selectedDate;
    public static Subjects selectedSubject;
    public static TextView importance_text;
    public static TextView noti_str;

    /**
     * Assigned near the end of onCreateView; the date row's click handler reads the field only
     * when tapped, by which time it is set.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener;

    /**
     * Stores the two strings in the arguments Bundle, which onCreate copies into mParam1 and
     * mParam2; arguments are kept when the system recreates the fragment.
     */
    public static CreateHomeworkFragment newInstance(String param1, String param2) {
        CreateHomeworkFragment fragment = new CreateHomeworkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public CreateHomeworkFragment() {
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


    /**
     * Sets the reminder label, and for day 0 to 6 also the reminder instant: day is how many days
     * before selectedDate the reminder falls and val supplies only its hour and minute, while -1
     * formats val itself. day must be -1 or 0 to 6, since it indexes the seven labels.
     */
    public static void  setNotification(int day , Date val , Context context){

        if (noti_status == 1)
        {
            // day == -1: show the stored notification date and time as is
            if (day == -1 )
            {

                // Both formats use the app language stored in Hawk under language_app, so month,
                // weekday and AM/PM names follow that setting rather than the phone's.
                String lan = Hawk.get("language_app").toString();
                DateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.forLanguageTag(lan));

                DateFormat dateFormat = new SimpleDateFormat("yyyy MM dd EEE ",Locale.forLanguageTag(lan));

                String time = timeFormat.format(val);
                String date = dateFormat.format(val);

                noti_str.setText(date + context.getResources().getString(R.string.at)+time);

            }else {

                // Example: selectedDate on the 12th at 17:00, val at 09:30 and day 2 give the 10th
                // at 09:30; seconds and milliseconds still come from selectedDate.
                Calendar cal = Calendar.getInstance();
                cal.setTime(val);

                Calendar cal2 = Calendar.getInstance();
                cal2.setTime(selectedDate);
                if (day != -1)
                cal2.add(Calendar.DATE, -(day));
                cal2.set(Calendar.HOUR_OF_DAY,cal.get(Calendar.HOUR_OF_DAY));
                cal2.set(Calendar.MINUTE,cal.get(Calendar.MINUTE));
                // Each call overwrites both stored reminder fields with the newly computed
                // instant.
                notiTime=cal2.getTime();
                notiDate=cal2.getTime();

                int minute = cal2.get(Calendar.MINUTE);
                String am_pm = "";
                if (cal2.get(Calendar.AM_PM) == Calendar.AM) {
                    am_pm = context.getResources().getString(R.string.am);
                }

                else if (cal2.get(Calendar.AM_PM) == Calendar.PM) {
                    am_pm = context.getResources().getString(R.string.pm);
                }
                String hour = "";
                // Calendar.HOUR runs 0 to 11, so 0 is shown as 12 and hours below 10 get a leading
                // zero: 13:05 becomes "01:05" with the PM text, 00:40 becomes "12:40" with the AM
                // text.
                if (cal2.get(Calendar.HOUR) == 0) {
                    hour = 12+"";
                }
                else if (cal2.get(Calendar.HOUR) < 10) {
                    hour = "0" + cal2.get(Calendar.HOUR);
                } else {
                    hour = cal2.get(Calendar.HOUR) + "";
                }
                String timetext = hour + ":" + (minute < 10 ? "0" + minute : minute) + "  " + am_pm;

                // Index 0 is the deadline day itself and index n is n days before it, matching the
                // day argument.
                String labels [] = {
                        context.getResources().getString(R.string.on_deadline),
                        context.getResources().getString(R.string.befor_day),
                        context.getResources().getString(R.string.befor_tow_day),
                        context.getResources().getString(R.string.befor_three_day),
                        context.getResources().getString(R.string.befor_four_day),
                        context.getResources().getString(R.string.befor_five_day),
                        context.getResources().getString(R.string.befor_six_day)
                };
                noti_str.setText(labels[day] + context.getResources().getString(R.string.at)+timetext);

            }

        }else {
            // With the reminder off, notiDate and notiTime keep their values; only the label
            // changes.
            noti_str.setText(""+context.getResources().getString(R.string.disable));
        }
    }

    /**
     * Records the chosen subject and shows its name in its own colour; getColor must return a
     * string Color.parseColor accepts, such as #RRGGBB, or it throws, and text_start_date_class
     * must already be assigned by onCreateView.
     */
    public static void setSubject(Subjects subjects) {
        selectedSubject = subjects;
        text_start_date_class.setText(subjects.getName());
        text_start_date_class.setTextColor(Color.parseColor(subjects.getColor()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_create_homework, container, false);
        text_name_creat_homework = (EditText) view.findViewById(R.id.text_name_creat_homework);
        text_start_date_class = (TextView) view.findViewById(R.id.text_start_date_class);
        importance_text = (TextView) view.findViewById(R.id.importance_text);
        noti_str = (TextView) view.findViewById(R.id.noti_str);
        // The static state outlives any earlier form, so it is reset here or it would carry those
        // values into this one.
        text_start_date_class.setText("");
        // A new form starts with no subject, Normal importance and the reminder on, as its labels show.
        selectedSubject = null;
        importance = 3;
        noti_status = 1;
        notiDate = notiTime = null;
        desc = (EditText) view.findViewById(R.id.desc);

        create = view.findViewById(R.id.create);
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Edit path. The local homework declared below shadows the field, so the id passed
                // to updateHomework comes from CreateHomeworkFragment.this.homework, not from the
                // new object's -1.
                if (homework != null) {


                    // A missing subject is stored as subject id -1.
                    Homework homework = new Homework(-1, text_name_creat_homework.getText().toString(), desc.getText().toString(), (selectedSubject == null) ? -1 : selectedSubject.getId(), selectedDate, importance, 0, noti_status,notiDate,notiTime);

                    DbHelper.getInstance(getContext()).updateHomework(CreateHomeworkFragment.this.homework.getId(), homework);
                    //update
                    if (TasksFragment.adapter != null)
                        TasksFragment.adapter.notifyDataSetChanged();
                    // Each static adapter may be null, so each is checked before it is told the
                    // data changed.
                    if (HomeworksFragment.adapter != null)
                        HomeworksFragment.adapter.notifyDataSetChanged();
                    if (CalenderFragment.calender != null)
                        CalenderFragment.calender.notifyDataSetChanged();
                    // Only the edit and delete paths reload the per-course homework list; the
                    // create path does not.
                    if (HomeworkPagerCoursesFragment.Adapter_Homework_Courses != null)
                        HomeworkPagerCoursesFragment.initialMediaList(getContext());
                    // done
                    ((HomeworkActivity) getActivity()).onBackPressed();

                } else {

                    // Falls back to the due date as the reminder instant when none is set.
                    if (notiTime == null )
                    {
                        notiTime = selectedDate;
                        notiDate = selectedDate;
                    }
                    // create
                    Homework homework = new Homework(-1, text_name_creat_homework.getText().toString(), desc.getText().toString(), (selectedSubject == null) ? -1 : selectedSubject.getId(), selectedDate, importance, 0, noti_status,notiDate,notiTime);
                    DbHelper.getInstance(getContext()).addHomework(homework);

                    // update
                    if (TasksFragment.adapter != null)
                        TasksFragment.adapter.notifyDataSetChanged();
                    if (HomeworksFragment.adapter != null)
                        HomeworksFragment.adapter.notifyDataSetChanged();
                    if (CalenderFragment.calender != null)
                        CalenderFragment.calender.notifyDataSetChanged();
                    //done
                    ((HomeworkActivity) getActivity()).onBackPressed();
                }
            }
        });
        btn_close_create_homework = (ImageView) view.findViewById(R.id.btn_close_create_homework);
        delete = (ImageView) view.findViewById(R.id.delete);
        layout_select_courses = (LinearLayout) view.findViewById(R.id.layout_select_courses);
        layout_notif_create_homework = (LinearLayout) view.findViewById(R.id.layout_notif_create_homework);
        text_date_create_homework = (TextView) view.findViewById(R.id.text_date_create_homework);
        layout_date_create_homework = (LinearLayout) view.findViewById(R.id.layout_date_create_homework);
        layout_priortiy_create_homework = (LinearLayout) view.findViewById(R.id.layout_priortiy_create_homework);

        // Defaults the due date to now, then setNotification with day 0 sets notiDate and notiTime
        // to that same instant and shows the on-deadline label; it needs noti_str and selectedDate
        // assigned first, which is why it follows them.
        Calendar calendar = Calendar.getInstance();
        selectedDate = calendar.getTime();

        setNotification(0,selectedDate,getContext());

        // Edit mode: the values loaded below replace the defaults just set.
        if (homework != null) {


            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                    dialog.setTitle(getResources().getString(R.string.delete));
                    dialog.setMessage(getResources().getString(R.string.delete_homework));
                    dialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // No local shadows homework here, so it is the field: the entry being
                            // edited.
                            DbHelper.getInstance(getContext()).deleteHomework(homework.getId());
                            if (TasksFragment.adapter != null)
                                TasksFragment.adapter.notifyDataSetChanged();
                            if (HomeworksFragment.adapter != null)
                                HomeworksFragment.adapter.notifyDataSetChanged();
                            if (CalenderFragment.calender != null)
                                CalenderFragment.calender.notifyDataSetChanged();

                            if (HomeworkPagerCoursesFragment.Adapter_Homework_Courses != null)
                                HomeworkPagerCoursesFragment.initialMediaList(getContext());
                            //done
                            ((HomeworkActivity) getContext()).onBackPressed();

                        }
                    });
                    dialog.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }
            });


            // calendar is moved to the stored due date so the date label below shows it instead of
            // today.
            selectedDate = homework.getDate();
            noti_status = homework.getNoti_status();
            notiDate = homework.getNoti_date();
            notiTime = homework.getNoti_time();
            calendar.setTime(selectedDate);

            // With day -1 the stored reminder is shown as saved rather than recomputed from the
            // due date; a stored status other than 1 shows the disabled label.
            setNotification(-1, notiTime, getContext());
            // When the lookup returns null the subject label stays empty.
            selectedSubject = DbHelper.getInstance(getContext()).getSubjectsById(homework.getSubject_id());
            if (selectedSubject != null) {
                text_start_date_class.setTextColor(Color.parseColor(selectedSubject.getColor()));
                text_start_date_class.setText("" + selectedSubject.getName());
            }
            text_name_creat_homework.setText(homework.getName());
            desc.setText(homework.getDesc());


            // Values other than 1, 2 or 3 leave importance at the 3 set above and the label as the
            // layout has it.
            switch (homework.getImportance()) {
                case 1:
                    importance = 1;
                    importance_text.setText(getResources().getString(R.string.high));
                    importance_text.setTextColor(Color.parseColor("#DF4B49"));
                    break;
                case 2:
                    importance = 2;
                    importance_text.setText(getResources().getString(R.string.Medium));
                    importance_text.setTextColor(Color.parseColor("#F49E12"));
                    break;
                case 3:
                    importance = 3;
                    importance_text.setText(getResources().getString(R.string.Normal));
                    importance_text.setTextColor(Color.parseColor("#3E73D7"));
                    break;
            }

        }

        // calendar holds now in create mode and the stored due date in edit mode; the label reads
        // day, month name and year.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int minute = calendar.get(Calendar.MINUTE);


        String dateText = day + " " + getMonthForInt(month) + " " + year;

        text_date_create_homework.setText(dateText);


        // Hands the current subject to SelectCourseFragment through its static field, only when
        // one is chosen, before showing that fragment full screen.
        layout_select_courses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SelectCourseFragment selectCourseFragment = new SelectCourseFragment();
                if (selectedSubject != null) {
                    SelectCourseFragment.selectedSubject = selectedSubject;
                }

                ((HomeworkActivity) getContext()).replaceFragment_full(selectCourseFragment);


            }
        });
        btn_close_create_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeworkActivity) getActivity()).onBackPressed();
            }
        });
        layout_notif_create_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The reminder screen gets the due date as a new Calendar through its myCalender
                // field.
                NotiffcationHomeworkFragment fragment = new NotiffcationHomeworkFragment();

                Calendar c = Calendar.getInstance();
                c.setTime(selectedDate);
                fragment.myCalender = c;

                ((HomeworkActivity) getContext()).replaceFragment_full(fragment);


            }
        });
        layout_date_create_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on today's date, not on the current due date.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(
                        getActivity(),
                        R.style.abirStyle,
                        mDateSetListener,
                        year, month, day);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Replaces the negative button with an empty label, handled by the dialog itself.
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "",dialog);
                dialog.show();

            }
        });

        mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only year, month and day are set, so the new due date keeps the clock time at
                // which it was picked.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // The reminder moves with the due date: as many days before it, at the same time.
                int before = (int) Math.max(0, Math.min(6, localDay(selectedDate) - localDay(notiTime)));
                selectedDate = c.getTime();
                setNotification(before, notiTime, getContext());

                // The picker's month is 0-based, which is what getMonthForInt expects.
                String date = dayOfMonth + " " + getMonthForInt(month) + " " + year;
                text_date_create_homework.setText(date);
            }
        };


        layout_priortiy_create_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               ((HomeworkActivity)getContext()).replaceFragment_full(new PriorityFragment());

            }
        });
        return view;
    }


    // Days since 1 January 1970 on this phone's calendar.
    static long localDay(Date date) {
        // Adding the zone offset in force at that instant before dividing puts the day boundary at
        // local midnight: at UTC+2, 23:00 UTC on day n is 01:00 local and counts as day n+1.
        return (date.getTime() + TimeZone.getDefault().getOffset(date.getTime())) / DateUtils.DAY_IN_MILLIS;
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
     * Month name in the phone's default locale for a 0-based month; numbers outside 0..11 give the
     * text "wrong".
     */
    String getMonthForInt(int num) {
        String month = "wrong";
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        if (num >= 0 && num <= 11) {
            month = months[num];
        }
        return month;
    }


}
