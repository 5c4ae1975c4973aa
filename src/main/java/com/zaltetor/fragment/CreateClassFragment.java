/*
 * Keeps the chosen dates in start and end, cut to local midnight by dayOf and shown through
 * formatDate and getMonthForInt. Each date row opens a DatePickerDialog seeded from the current
 * value. Picking a start pulls end forward when needed, while the end picker's minimum date keeps
 * end from going before start. Save builds a Semester from the name field and both dates and
 * writes it through DbHelper. It then calls the static refresh methods of the screens beneath, so
 * they already show the change when the back press reveals them.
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
import com.zaltetor.model.Semester;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;

/**
 * Form for creating a class (a semester), or editing one when editSemester is set before the view
 * is built. Save inserts or updates the semester and refreshes the semester list, and in edit mode
 * the semester details screen beneath. Delete removes the semester with its subjects and closes both
 * this form and the details screen.
 */
public class CreateClassFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Null means create mode. Otherwise the form is filled from this semester, and save
     * overwrites the row with its id.
     */
    public Semester editSemester;

    EditText text_name_create_class;
    LinearLayout layout_start_date_create_class, layout_end_date_create_class;
    TextView text_start_date_create_class, text_end_date_create_class, text_title_create_class;
    ImageView btn_close_create_class, delete;
    View save;
    /**
     * After any pick, and in create mode from the start, both hold midnight values from dayOf. In
     * edit mode they begin as the semester's stored dates.
     */
    Date start, end;

    public CreateClassFragment() {
        // Required empty public constructor
    }

    public static CreateClassFragment newInstance(String param1, String param2) {
        CreateClassFragment fragment = new CreateClassFragment();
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
        View view = inflater.inflate(R.layout.fragment_create_class, container, false);

        text_title_create_class = (TextView) view.findViewById(R.id.text_title_create_class);
        text_name_create_class = (EditText) view.findViewById(R.id.text_name_create_class);
        layout_start_date_create_class = (LinearLayout) view.findViewById(R.id.layout_start_date_create_class);
        layout_end_date_create_class = (LinearLayout) view.findViewById(R.id.layout_end_date_create_class);
        text_start_date_create_class = (TextView) view.findViewById(R.id.text_start_date_create_class);
        text_end_date_create_class = (TextView) view.findViewById(R.id.text_end_date_create_class);
        btn_close_create_class = (ImageView) view.findViewById(R.id.btn_close_create_class);
        delete = (ImageView) view.findViewById(R.id.delete);
        save = view.findViewById(R.id.save);

        // A new semester starts and ends today.
        start = dayOf(Calendar.getInstance().getTime());
        // end shares start's Date object at first. The pickers always assign a new Date rather
        // than changing the old one, so setting one field never alters the other.
        end = start;
        // Edit mode overrides today's defaults, set just above, with the stored name and dates,
        // and swaps the title.
        if (editSemester != null) {
            text_title_create_class.setText(getResources().getString(R.string.edit));
            text_name_create_class.setText(editSemester.getName());
            start = editSemester.getStart();
            end = editSemester.getEnd();
        }
        // The date rows show day, full month name and year. For example, day 5 of month index 2
        // shows as "5", then months[2], then the year.
        text_start_date_create_class.setText(formatDate(start));
        text_end_date_create_class.setText(formatDate(end));

        layout_start_date_create_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePickerDialog takes a 0-based month, the same numbering Calendar.MONTH
                // returns, so the values pass straight through.
                Calendar cal = Calendar.getInstance();
                cal.setTime(start);
                final DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.abirStyle,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                Calendar calendar = Calendar.getInstance();
                                // calendar.set keeps the current clock time, so dayOf clears it to
                                // midnight. Without that, the before-check against end would
                                // depend on the time of day the pick was made.
                                calendar.set(year, month, dayOfMonth);
                                start = dayOf(calendar.getTime());
                                text_start_date_create_class.setText(formatDate(start));
                                // The end never lies before the start.
                                if (end.before(start)) {
                                    // Snapping end to start leaves a one-day span instead of
                                    // rejecting the pick.
                                    end = start;
                                    text_end_date_create_class.setText(formatDate(end));
                                }
                            }
                        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // An empty label hides an alert button, so only the positive button stays on the
                // picker, plus dismissal by back or an outside touch.
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "", dialog);
                dialog.show();
            }
        });

        layout_end_date_create_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(end);
                final DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.abirStyle,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(year, month, dayOfMonth);
                                // No check against start is needed here, because setMinDate below
                                // greys out every earlier day.
                                end = dayOf(calendar.getTime());
                                text_end_date_create_class.setText(formatDate(end));
                            }
                        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                // start is midnight, so its own day stays selectable and a one-day semester can
                // still be chosen from this picker.
                dialog.getDatePicker().setMinDate(start.getTime());
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "", dialog);
                dialog.show();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The -1 ids are placeholders; updateSemester is keyed by editSemester's id instead.
                Semester semester = new Semester(-1, -1, text_name_create_class.getText().toString(), start, end);
                if (editSemester != null) {
                    DbHelper.getInstance(getContext()).updateSemester(editSemester.getId(), semester);
                    // The semester list is refreshed here, so it shows the new name and dates when
                    // the user returns to it.
                    ClassPagerPlanningFragment.refreshData(getContext());
                    // Reloads the details screen beneath: name, duration and subjects.
                    PlanningClassDetailsFragment.initialMediaList(getContext(), editSemester.getId());
                } else {
                    DbHelper.getInstance(getContext()).addSemester(semester);
                    ClassPagerPlanningFragment.refreshData(getContext());
                }
                ((HomeworkActivity) getActivity()).onBackPressed();
            }
        });

        // Delete appears only in edit mode. In create mode it keeps the layout's own visibility
        // and gets no listener.
        if (editSemester != null) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                    dialog.setTitle(getResources().getString(R.string.delete));
                    dialog.setMessage(getResources().getString(R.string.delete_class));
                    dialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Also removes the semester's subjects with their homework, lectures
                            // and exams.
                            DbHelper.getInstance(getContext()).deleteSemester(editSemester.getId());
                            // The list is refreshed before the two back presses, so the deleted
                            // semester is gone when the list comes back into view.
                            ClassPagerPlanningFragment.refreshData(getContext());
                            // Back is pressed twice: this form and the details screen of the
                            // deleted semester both close.
                            HomeworkActivity activity = (HomeworkActivity) getContext();
                            activity.onBackPressed();
                            activity.onBackPressed();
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
        }

        btn_close_create_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeworkActivity) getActivity()).onBackPressed();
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
     * The same day at 00:00:00.000.
     */
    static Date dayOf(Date date) {
        // Calendar.getInstance uses the default time zone, so this is local midnight. For example,
        // a pick at 14:30 becomes 00:00 of that same day.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * "day month year" with the full month name, as the other forms show dates. The holiday form
     * shows its dates the same way.
     */
    static String formatDate(Date date) {
        // Calendar.MONTH is 0-based, as getMonthForInt expects. The day is not zero-padded.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH) + " " + getMonthForInt(cal.get(Calendar.MONTH)) + " " + cal.get(Calendar.YEAR);
    }

    /**
     * Maps a 0-based month to its full name in the default locale. Any value outside 0..11
     * returns "wrong".
     */
    static String getMonthForInt(int num) {
        String month = "wrong";
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        // getMonths can return 13 entries, the last one empty for the Gregorian calendar, so the
        // bound stops at index 11.
        if (num >= 0 && num <= 11) {
            month = months[num];
        }
        return month;
    }

}
