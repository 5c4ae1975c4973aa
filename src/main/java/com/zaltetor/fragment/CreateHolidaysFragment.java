/*
 * Runs the holiday form: onCreateView binds the views, seeds the start and end dates and attaches
 * every click handler. The two date pickers and the save handler share the start and end fields:
 * each picker writes to them, and save reads them. Save, delete and close all return through
 * HomeworkActivity.onBackPressed. Save and delete first write through the DbHelper singleton and
 * call HolidaysPagerPlanningFragment.refreshData. editHoliday must be assigned before
 * onCreateView, since the title, the fields and the delete button are set up only there.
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
import com.zaltetor.model.Holiday;

import java.util.Calendar;
import java.util.Date;

/**
 * Form for creating a holiday, or editing one when editHoliday is set before the view is built.
 * Save inserts or updates the holiday, refreshes the holiday list and closes the screen.
 */
public class CreateHolidaysFragment extends Fragment {

    /**
     * Bundle keys that pair newInstance with onCreate, so the two strings survive in the fragment
     * arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Null means create mode. Otherwise the form is filled from this holiday, and save overwrites
     * the row with its id.
     */
    public Holiday editHoliday;

    EditText text_name_create_holiday;
    LinearLayout layout_start_date_holiday, layout_end_date_holiday;
    TextView text_start_date_holiday, text_end_date_holiday, text_title_create_holiday;
    ImageView btn_close_create_holiday, delete;
    View save;
    /**
     * Whole days (time of day cleared), so the calendar marks every day from start to end.
     */
    Date start, end;

    /**
     * The framework uses this constructor when it restores the fragment. editHoliday is a plain
     * field and not an argument, so a restored form comes back null, which means create mode.
     */
    public CreateHolidaysFragment() {
        // Required empty public constructor
    }

    public static CreateHolidaysFragment newInstance(String param1, String param2) {
        CreateHolidaysFragment fragment = new CreateHolidaysFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_holidays, container, false);

        text_title_create_holiday = (TextView) view.findViewById(R.id.text_title_create_holiday);
        text_name_create_holiday = (EditText) view.findViewById(R.id.text_name_create_holiday);
        layout_start_date_holiday = (LinearLayout) view.findViewById(R.id.layout_start_date_holiday);
        layout_end_date_holiday = (LinearLayout) view.findViewById(R.id.layout_end_date_holiday);
        text_start_date_holiday = (TextView) view.findViewById(R.id.text_start_date_holiday);
        text_end_date_holiday = (TextView) view.findViewById(R.id.text_end_date_holiday);
        btn_close_create_holiday = (ImageView) view.findViewById(R.id.btn_close_create_holiday);
        delete = (ImageView) view.findViewById(R.id.delete);
        save = view.findViewById(R.id.save);

        // A new holiday starts and ends today.
        start = CreateClassFragment.dayOf(Calendar.getInstance().getTime());
        // Both fields point at the same Date for now. The pickers assign new objects instead of
        // changing this one, so the two fields split apart after the first pick.
        end = start;
        if (editHoliday != null) {
            text_title_create_holiday.setText(getResources().getString(R.string.edit));
            text_name_create_holiday.setText(editHoliday.getName());
            // Stored dates are used as they are, without passing them through dayOf.
            start = editHoliday.getStart();
            end = editHoliday.getEnd();
        }
        text_start_date_holiday.setText(CreateClassFragment.formatDate(start));
        text_end_date_holiday.setText(CreateClassFragment.formatDate(end));

        layout_start_date_holiday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.MONTH is zero-based like DatePicker's month, so values pass straight
                // across. For example, March is 2 in both directions.
                Calendar cal = Calendar.getInstance();
                cal.setTime(start);
                final DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.abirStyle,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                Calendar calendar = Calendar.getInstance();
                                // set() leaves the current time of day in the other fields.
                                // Passing the result through dayOf is what removes that time.
                                calendar.set(year, month, dayOfMonth);
                                start = CreateClassFragment.dayOf(calendar.getTime());
                                text_start_date_holiday.setText(CreateClassFragment.formatDate(start));
                                // The end never lies before the start.
                                if (end.before(start)) {
                                    end = start;
                                    text_end_date_holiday.setText(CreateClassFragment.formatDate(end));
                                }
                            }
                        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                // A transparent window background lets the custom style draw the dialog's shape.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Replaces the negative button's label with an empty string and keeps the dialog
                // itself as that button's handler.
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "", dialog);
                dialog.show();
            }
        });

        layout_end_date_holiday.setOnClickListener(new View.OnClickListener() {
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
                                end = CreateClassFragment.dayOf(calendar.getTime());
                                text_end_date_holiday.setText(CreateClassFragment.formatDate(end));
                            }
                        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                // The end picker cannot go below the current start. Together with the adjustment
                // in the start picker, this keeps end on or after start. Example: with start on
                // the 5th, days 1 to 4 cannot be picked.
                dialog.getDatePicker().setMinDate(start.getTime());
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "", dialog);
                dialog.show();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The -1 ids are placeholders; updateHoliday is keyed by editHoliday's id instead.
                Holiday holiday = new Holiday(-1, -1, text_name_create_holiday.getText().toString(), start, end);
                // The choice between update and insert rests only on editHoliday. A form opened in
                // create mode always inserts a new row.
                if (editHoliday != null) {
                    DbHelper.getInstance(getContext()).updateHoliday(editHoliday.getId(), holiday);
                } else {
                    DbHelper.getInstance(getContext()).addHoliday(holiday);
                }
                // The list is refreshed before navigating back, so the planning page already shows
                // the change when it reappears.
                HolidaysPagerPlanningFragment.refreshData(getContext());
                ((HomeworkActivity) getActivity()).onBackPressed();
            }
        });

        // Delete is wired only in edit mode. In create mode the button keeps the visibility set by
        // the layout and has no listener.
        if (editHoliday != null) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                    dialog.setTitle(getResources().getString(R.string.delete));
                    dialog.setMessage(getResources().getString(R.string.delete_holiday));
                    dialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes by editHoliday's id and then follows the same
                            // refresh-and-close steps as save.
                            DbHelper.getInstance(getContext()).deleteHoliday(editHoliday.getId());
                            HolidaysPagerPlanningFragment.refreshData(getContext());
                            ((HomeworkActivity) getActivity()).onBackPressed();
                        }
                    });
                    dialog.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Choosing no only closes the dialog, so the form stays open and
                            // unchanged.
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        }

        // Closing writes nothing. Edits and picked dates are dropped when the screen goes away.
        btn_close_create_holiday.setOnClickListener(new View.OnClickListener() {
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

}
