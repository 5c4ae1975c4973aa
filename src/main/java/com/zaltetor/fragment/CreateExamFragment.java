/*
 * Screen that creates a new exam or edits an existing one; which mode applies depends on whether
 * editExam is set before the view is built. onCreateView finds the form widgets, fills them from
 * editExam or from the current time, and wires the date, time and teacher pickers. Each picker
 * writes its choice into the date, start or end field and the matching label. The save handler
 * builds an Exams from those fields and the text inputs and writes it through DbHelper. It then
 * refreshes any open task, calendar and course-table lists and leaves through the activity's back
 * press.
 */
package com.zaltetor.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.fragment.Tabs.CalenderFragment;
import com.zaltetor.fragment.Tabs.TasksFragment;
import com.zaltetor.model.Exams;
import com.zaltetor.model.Subjects;
import com.zaltetor.model.Teacher;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;

public class CreateExamFragment extends Fragment {

    /**
     * Bundle keys used by newInstance and read back in onCreate into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    EditText text_name_creat_class, notes, text_name_creat_class3;
    LinearLayout layout_start_date_newexam, layout_start_time_newexam, layout_end_time_newexam, layout_select_teacher_exam;
    TextView text_start_date_newexam, text_start_time_newexam, text_end_time_newexam;
    /**
     * Public and static, so code outside this fragment can write the chosen teacher's name into
     * this label.
     */
    public static TextView text_end_date_class;
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    ImageView btn_close_create_exam;
    /**
     * Date, start and end are the values saved with the exam. They are seeded in onCreateView and
     * replaced by the date and time pickers.
     */
    Date date;
    Date start;
    Date end;

    private String mParam1;
    private String mParam2;
    /**
     * Static, so the value survives across fragment instances; it is handed to
     * SelectTeacherFragment each time the teacher row is tapped.
     */
    public static int selectedPos = 0;
    /**
     * Read by save in create mode without a null check, so it must be set before save is pressed;
     * in edit mode it is reloaded from editExam's subject id.
     */
    public Subjects selectedSubject;
    View save;
    Edit edit;
    /**
     * Set from outside before the view is created to switch the screen into edit mode; null means
     * a new exam.
     */
    public Exams editExam;
    /**
     * Static slot for the picked teacher, reset to null on every onCreateView and restored from
     * editExam when editing; save stores -1 as the teacher id while it is null.
     */
    public static Teacher teacher;



    /**
     * Packs the two strings into the arguments bundle so they survive the fragment being recreated
     * by the framework.
     */
    public static CreateExamFragment newInstance(String param1, String param2) {
        CreateExamFragment fragment = new CreateExamFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public CreateExamFragment() {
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
        View view = inflater.inflate(R.layout.fragment_create_exam, container, false);
        save = view.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Edit mode: the subject comes from the stored exam rather than any selection, and
                // the row with editExam's id is overwritten; the new Exams' own -1 id is only a
                // placeholder in the object.
                if (editExam != null) {
                    selectedSubject = DbHelper.getInstance(getContext()).getSubjectsById(editExam.getSubject_id());

                    Exams exams = new Exams(-1, text_name_creat_class.getText().toString(), date, start, end, text_name_creat_class3.getText().toString(), selectedSubject.getId(), teacher==null?-1:teacher.getId(), notes.getText().toString());
                    DbHelper.getInstance(getContext()).updateExam(editExam.getId(), exams);
                    // Runs the edit callback after the database update and before the lists are
                    // refreshed.
                    edit.edit();
                    // Each list is refreshed only if its static adapter exists, meaning that
                    // screen has been built.
                    if (TasksFragment.adapter != null)
                        TasksFragment.adapter.notifyDataSetChanged();
                    if (CalenderFragment.calender != null)
                        CalenderFragment.calender.notifyDataSetChanged();
                    if (TablePagerCoursesFragment.Adapter_Table_Courses != null)
                        TablePagerCoursesFragment.initialMediaList(getContext());
                    ((HomeworkActivity) getActivity()).onBackPressed();
                } else {


                    // Create mode takes the subject from selectedSubject, the teacher id from the
                    // static teacher (or -1), and the times from the date, start and end fields.
                    Exams exams = new Exams(-1, text_name_creat_class.getText().toString(), date, start, end, text_name_creat_class3.getText().toString(), selectedSubject.getId(), teacher==null?-1:teacher.getId(), notes.getText().toString());
                    DbHelper.getInstance(getContext()).addExams(exams);
                    if (TasksFragment.adapter != null)
                        TasksFragment.adapter.notifyDataSetChanged();
                    if (CalenderFragment.calender != null)
                        CalenderFragment.calender.notifyDataSetChanged();
                    if (TablePagerCoursesFragment.Adapter_Table_Courses != null)
                        TablePagerCoursesFragment.initialMediaList(getContext());
                    ((HomeworkActivity) getActivity()).onBackPressed();
                }

            }
        });
        text_name_creat_class = (EditText) view.findViewById(R.id.text_name_creat_class);
        text_end_date_class = (TextView) view.findViewById(R.id.text_end_date_class);
        notes = (EditText) view.findViewById(R.id.notes);
        text_name_creat_class3 = (EditText) view.findViewById(R.id.text_name_creat_class3);
        layout_start_date_newexam = (LinearLayout) view.findViewById(R.id.layout_start_date_newexam);
        layout_start_time_newexam = (LinearLayout) view.findViewById(R.id.layout_start_time_newexam);
        layout_end_time_newexam = (LinearLayout) view.findViewById(R.id.layout_end_time_newexam);
        layout_select_teacher_exam = (LinearLayout) view.findViewById(R.id.layout_select_teacher_exam);
        text_start_date_newexam = (TextView) view.findViewById(R.id.text_start_date_newexam);
        text_start_time_newexam = (TextView) view.findViewById(R.id.text_start_time_newexam);
        text_end_time_newexam = (TextView) view.findViewById(R.id.text_end_time_newexam);
        btn_close_create_exam = (ImageView) view.findViewById(R.id.btn_close_create_exam);

        // One Calendar drives all the initial labels: now for a new exam, or the stored exam date
        // when editing.
        Calendar cal = Calendar.getInstance();
        date = cal.getTime();
        start = cal.getTime();
        end = cal.getTime();
        // Clears any teacher left in the static field by an earlier use of this screen.
        teacher = null;
        if (editExam != null) {
            text_name_creat_class.setText(editExam.getName());
            notes.setText(editExam.getNotes());
            text_name_creat_class3.setText(editExam.getLocation());
            selectedSubject = DbHelper.getInstance(getContext()).getSubjectsById(editExam.getSubject_id());
            teacher = DbHelper.getInstance(getContext()).getTeacherById(editExam.getTeatcher_id());
            // Shows an empty label when the stored teacher id finds no teacher.
            text_end_date_class.setText(teacher == null ? "" : teacher.getName());
            cal.setTime(editExam.getDate());
            date = editExam.getDate();
            start = editExam.getStart();
            end = editExam.getEnd();
        }
        int mYear = cal.get(Calendar.YEAR);
        int mMonth = cal.get(Calendar.MONTH);
        // Month is zero-based, so getMonthForInt maps it to a locale month name; for example 5
        // March 2024 shows as "5 March 2024".
        String dateStart = cal.get(Calendar.DAY_OF_MONTH) + " " + getMonthForInt(mMonth) + " " + mYear;
        text_start_date_newexam.setText(dateStart);

        String timeEvent_start = "";
        int minutes = cal.get(Calendar.MINUTE);
        String am_pm = "";
        if (cal.get(Calendar.AM_PM) == Calendar.AM)
            am_pm = getResources().getString(R.string.am);
        else
            am_pm = getResources().getString(R.string.pm);
        // Twelve-hour display: Calendar.HOUR is 0 at midnight and noon, so it is shown as 12;
        // hours below 10 get a leading zero. For example 14:05 gives HOUR 2, shown as "02:05"
        // followed by two spaces and the pm string.
        if (cal.get(Calendar.HOUR) == 0)
            timeEvent_start = "12";
        else {
            if (cal.get(Calendar.HOUR) < 10)
                timeEvent_start = "0" + cal.get(Calendar.HOUR);
            else
                timeEvent_start = cal.get(Calendar.HOUR) + "";
        }
        timeEvent_start += ":" + (minutes < 10 ? "0" + minutes : minutes + "") + "  " + am_pm;
        text_start_time_newexam.setText(timeEvent_start);

        // Default end is two hours after the start; an edited exam keeps its stored end
        cal.add(Calendar.HOUR, 2);
        // In edit mode cal holds the exam date, so this label is later replaced by the stored end
        // time below.
        if (editExam == null)
            end = cal.getTime();

        String timeEvent_end = "";
        // Uses the clock two hours on, so 11:30 AM shows as "01:30" plus the pm string.
        int minutes_end = cal.get(Calendar.MINUTE);
        String am_pm_end = "";
        if (cal.get(Calendar.AM_PM) == Calendar.AM)
            am_pm_end = getResources().getString(R.string.am);
        else
            am_pm_end = getResources().getString(R.string.pm);
        if (cal.get(Calendar.HOUR) == 0)
            timeEvent_end = "12";
        else {
            if (cal.get(Calendar.HOUR) < 10)
                timeEvent_end = "0" + cal.get(Calendar.HOUR);
            else
                timeEvent_end = cal.get(Calendar.HOUR) + "";
        }
        timeEvent_end += ":" + (minutes_end < 10 ? "0" + minutes_end : minutes_end + "") + "  " + am_pm_end;
        text_end_time_newexam.setText(timeEvent_end);
        // Edit mode overwrites both time labels with the stored start and end, since cal was set
        // from the exam date, not from its start time.
        if (editExam != null) {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(editExam.getStart());
            String timeEvent_start1 = "";
            int minutes1 = cal1.get(Calendar.MINUTE);
            String am_pm1 = "";
            if (cal1.get(Calendar.AM_PM) == Calendar.AM)
                am_pm1 = getResources().getString(R.string.am);
            else
                am_pm1 = getResources().getString(R.string.pm);
            if (cal1.get(Calendar.HOUR) == 0)
                timeEvent_start1 = "12";
            else {
                if (cal1.get(Calendar.HOUR) < 10)
                    timeEvent_start1 = "0" + cal1.get(Calendar.HOUR);
                else
                    timeEvent_start1 = cal1.get(Calendar.HOUR) + "";
            }
            timeEvent_start1 += ":" + (minutes1 < 10 ? "0" + minutes1 : minutes1 + "") + "  " + am_pm1;
            text_start_time_newexam.setText(timeEvent_start1);
        }
        if (editExam != null) {
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(editExam.getEnd());
            String timeEvent_end1 = "";
            int minutes_end1 = cal2.get(Calendar.MINUTE);
            String am_pm_end1 = "";
            if (cal2.get(Calendar.AM_PM) == Calendar.AM)
                am_pm_end1 = getResources().getString(R.string.am);
            else
                am_pm_end1 = getResources().getString(R.string.pm);
            if (cal2.get(Calendar.HOUR) == 0)
                timeEvent_end1 = "12";
            else {
                if (cal2.get(Calendar.HOUR) < 10)
                    timeEvent_end1 = "0" + cal2.get(Calendar.HOUR);
                else
                    timeEvent_end1 = cal2.get(Calendar.HOUR) + "";
            }
            timeEvent_end1 += ":" + (minutes_end1 < 10 ? "0" + minutes_end1 : minutes_end1 + "") + "  " + am_pm_end1;
            text_end_time_newexam.setText(timeEvent_end1);
        }



        layout_start_date_newexam.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The picker always opens on editExam's date, or today for a new exam, not on a
                // date picked earlier in this session.
                Calendar cal = Calendar.getInstance();
                if (editExam != null) {
                    cal.setTime(editExam.getDate());
                }
                int mYear = cal.get(Calendar.YEAR);
                int mMonth = cal.get(Calendar.MONTH);
                int mDay = cal.get(Calendar.DAY_OF_MONTH);



                // mDateSetListener is assigned further down in this method, but it is only read
                // when the row is tapped, by which time it is set.
                final DatePickerDialog dialog = new DatePickerDialog(
                        getActivity(),R.style.abirStyle, mDateSetListener, mYear, mMonth, mDay);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Gives the negative button an empty label, with the dialog itself as its click
                // handler.
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "", dialog);

                dialog.show();

            }

        });


        mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int dayOfMonth) {

                Calendar calendar = Calendar.getInstance();
                // Only year, month and day are set, so the stored date keeps the time of day at
                // the moment of picking.
                calendar.set( year, month, dayOfMonth);

                String date = dayOfMonth + " " + getMonthForInt(month) + " " + year;
                CreateExamFragment.this.date = calendar.getTime();
                text_start_date_newexam.setText(date);

            }
        };

        layout_start_time_newexam.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Start and end each have their own picker method, which updates both the label
                // and the matching field.
                showHourPicker();
            }
        });
        layout_end_time_newexam.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showHourPickerend();
            }
        });
        btn_close_create_exam.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((HomeworkActivity) getActivity()).onBackPressed();
            }
        });
        layout_select_teacher_exam.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SelectTeacherFragment fragment = new SelectTeacherFragment();
                // Passes the remembered position so the teacher list can show the current
                // selection.
                fragment.SelectedPos = selectedPos;
                ((HomeworkActivity) getContext()).replaceFragment_full(fragment);
            }
        });
        return view;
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
     * Returns the locale's full month name for a zero-based index 0 to 11, or "wrong" for any
     * other value.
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

    public void showHourPicker() {
        // The picker opens at the stored start when editing, otherwise at now. Only hour and
        // minute are changed later, so start keeps this calendar's date rather than the picked
        // date field.
        final Calendar myCalender = Calendar.getInstance();
        if (editExam != null) {
            myCalender.setTime(editExam.getStart());
        }
        int hour = myCalender.get(Calendar.HOUR_OF_DAY);
        int minute = myCalender.get(Calendar.MINUTE);
        TimePickerDialog.OnTimeSetListener myTimeListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The change is applied only while the picker view is on screen.
                if (view.isShown()) {
                    myCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    myCalender.set(Calendar.MINUTE, minute);

                    String am_pm = "";
                    if (myCalender.get(Calendar.AM_PM) == Calendar.AM)
                        am_pm = getResources().getString(R.string.am);
                    else
                        am_pm = getResources().getString(R.string.pm);
                    String timeEvent_start = "";
                    if (myCalender.get(Calendar.HOUR) == 0)
                        timeEvent_start = "12";
                    else {
                        if (myCalender.get(Calendar.HOUR) < 10)
                            timeEvent_start = "0" + myCalender.get(Calendar.HOUR);
                        else
                            timeEvent_start = (myCalender.get(Calendar.HOUR) + "");
                    }
                    // Same twelve-hour format as onCreateView: 00:15 is shown as "12:15" plus the
                    // am string.
                    timeEvent_start += ":" + (minute < 10 ? "0" + minute : minute + "") + "  " + am_pm;
                    text_start_time_newexam.setText(timeEvent_start);
                    start = myCalender.getTime();
                }
            }
        };
        // False selects the twelve-hour picker, matching the am/pm labels.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), R.style.abirStyle,
                myTimeListener, hour, minute, false);
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "", timePickerDialog);
        timePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        timePickerDialog.show();
    }

    public void showHourPickerend() {
        // Mirror of showHourPicker for the end time, starting from the stored end when editing.
        final Calendar myCalender = Calendar.getInstance();
        if (editExam != null) {
            myCalender.setTime(editExam.getEnd());
        }
        int hour = myCalender.get(Calendar.HOUR_OF_DAY);
        int minute = myCalender.get(Calendar.MINUTE);
        TimePickerDialog.OnTimeSetListener myTimeListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (view.isShown()) {
                    myCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    myCalender.set(Calendar.MINUTE, minute);
                    String am_pm = "";
                    if (myCalender.get(Calendar.AM_PM) == Calendar.AM)
                        am_pm = getResources().getString(R.string.am);
                    else
                        am_pm = getResources().getString(R.string.pm);
                    String timeEvent_end = "";
                    if (myCalender.get(Calendar.HOUR) == 0)
                        timeEvent_end = "12";
                    else {
                        if (myCalender.get(Calendar.HOUR) < 10)
                            timeEvent_end = "0" + myCalender.get(Calendar.HOUR);
                        else
                            timeEvent_end = (myCalender.get(Calendar.HOUR) + "");
                    }
                    // For example a picked 21:07 gives HOUR 9, shown as "09:07" plus the pm
                    // string.
                    timeEvent_end += ":" + (minute < 10 ? "0" + minute : minute + "") + "  " + am_pm;
                    text_end_time_newexam.setText(timeEvent_end);
                    // End keeps the date of this calendar, either today or the stored end's date,
                    // not the picked date field.
                    end = myCalender.getTime();
                }
            }
        };
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), R.style.abirStyle,
                myTimeListener, hour, minute, false);
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "", timePickerDialog);
        timePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        timePickerDialog.show();
    }

}
