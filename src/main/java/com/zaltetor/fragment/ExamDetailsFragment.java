/*
 * Shows the details of one exam and offers edit and delete actions. The caller sets the public
 * exam field, then onCreateView fills the text views from it and from the teacher row found by its
 * id. Edit opens CreateExamFragment with this fragment as its Edit callback; edit() later reloads
 * the exam by id and redraws every field. Delete asks for confirmation, removes the row, refreshes
 * the shared task, calendar and course-table views, and goes back. Time and date text follows the
 * app language stored in Hawk.
 */
package com.zaltetor.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.fragment.Tabs.CalenderFragment;
import com.zaltetor.fragment.Tabs.TasksFragment;
import com.zaltetor.model.Exams;
import com.zaltetor.model.Teacher;
import com.orhanobut.hawk.Hawk;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ExamDetailsFragment extends Fragment implements Edit{

    /**
     * Must be set before the view is created, because onCreateView reads it without a null check;
     * edit() replaces it with a fresh copy from the database.
     */
    public Exams exam;
    TextView name,from_to,date,location,teacher_name,day,notes;
    ImageView btn_details_exam_back;
    ImageView edit,delete;
    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static ExamDetailsFragment newInstance(String param1, String param2) {
        ExamDetailsFragment fragment = new ExamDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ExamDetailsFragment() {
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
        View v= inflater.inflate(R.layout.fragment_exam_details, container, false);


        btn_details_exam_back=(ImageView)v.findViewById(R.id.btn_details_exam_back);


        name=(TextView)v.findViewById(R.id.name);
        from_to=(TextView)v.findViewById(R.id.from_to);
        date=(TextView)v.findViewById(R.id.date);
        location=(TextView)v.findViewById(R.id.location);
        teacher_name=(TextView)v.findViewById(R.id.teacher_name);
        day=(TextView)v.findViewById(R.id.day);
        notes=(TextView)v.findViewById(R.id.notes);
        edit= (ImageView) v.findViewById(R.id.edit);
        delete= (ImageView) v.findViewById(R.id.delete);

        name.setText(exam.getName());
        location.setText(exam.getLocation());
        // The teacher is looked up by the exam's stored id; when no row is found, the name is left
        // empty.
        final Teacher teacher = DbHelper.getInstance(getContext()).getTeacherById(exam.getTeatcher_id());
        teacher_name.setText(teacher == null ? "" : teacher.getName());
        notes.setText(exam.getNotes());
        // The language saved under language_app becomes the locale tag for the time and the full
        // date, so month and weekday names follow the app language.
        String lang = Hawk.get("language_app").toString();
        DateFormat dateFormat = new SimpleDateFormat( "hh:mm a", Locale.forLanguageTag(lang));
        DateFormat dateFormatDate = new SimpleDateFormat( "yyyy MM dd EEE", Locale.forLanguageTag(lang));
        // The day of the month always uses the English locale whatever the app language is; an
        // exam on the 5th shows "05".
        DateFormat dateFormatDay = new SimpleDateFormat("dd" , Locale.forLanguageTag("en"));
        String st= dateFormat.format(exam.getStart());
        String en= dateFormat.format(exam.getEnd());
        // Start and end are joined with " - ", for example "09:00 AM - 11:00 AM" under an English
        // locale.
        from_to.setText(st+" - "+en);
        date.setText(dateFormatDate.format(exam.getDate()));
        day.setText(dateFormatDay.format(exam.getDate()));
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor receives the current exam and this fragment as its Edit callback,
                // then takes over the full screen through the host activity.
                CreateExamFragment create = new CreateExamFragment();
                create.editExam = exam;
                create.edit = ExamDetailsFragment.this;
                // Each shared view is static and stays null until its own screen has been built,
                // so each one is refreshed only if it exists.
                if (TasksFragment.adapter != null){
                    TasksFragment.adapter.notifyDataSetChanged();
                }
                if (TablePagerCoursesFragment.Adapter_Table_Courses != null){
                    TablePagerCoursesFragment.initialMediaList(getContext());
                }
                if (CalenderFragment.calender != null){
                    CalenderFragment.calender.notifyDataSetChanged();
                }
                ((HomeworkActivity)getActivity()).replaceFragment_full(create);

            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                dialog.setTitle(getResources().getString(R.string.delete_exam2));
                dialog.setMessage(getResources().getString(R.string.delete_exam));
                dialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is deleted before the shared views are refreshed, so they reload
                        // without the exam; going back afterwards leaves a screen whose exam no
                        // longer exists.
                        DbHelper.getInstance(getContext()).deleteExams(exam.getId());
                        dialog.dismiss();
                        if (TasksFragment.adapter != null){
                            TasksFragment.adapter.notifyDataSetChanged();
                        }
                        if (CalenderFragment.calender != null){
                            CalenderFragment.calender.notifyDataSetChanged();
                        }
                        if (TablePagerCoursesFragment.Adapter_Table_Courses != null){
                            TablePagerCoursesFragment.initialMediaList(getContext());
                        }
                        ((HomeworkActivity)getActivity()).onBackPressed();
                    }
                });
                // Declining only closes the dialog; nothing is deleted.
                dialog.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });

        btn_details_exam_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeworkActivity)getActivity()).onBackPressed();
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

    @Override
    public void edit() {
        // Reloads by id because the editor changed the stored row. Everything shown is redrawn
        // from it.
        exam =  DbHelper.getInstance(getContext()).getExamsById(exam.getId());
        name.setText(exam.getName());
        location.setText(exam.getLocation());
        Teacher teacher = DbHelper.getInstance(getContext()).getTeacherById(exam.getTeatcher_id());
        teacher_name.setText(teacher == null ? "" : teacher.getName());
        notes.setText(exam.getNotes());
        // These formats match those in onCreateView, so a pattern changed in one place but not the
        // other makes the screen look different after an edit.
        String lang = Hawk.get("language_app").toString();
        DateFormat dateFormat = new SimpleDateFormat( "hh:mm a", Locale.forLanguageTag(lang));
        DateFormat dateFormatDate = new SimpleDateFormat( "yyyy MM dd EEE", Locale.forLanguageTag(lang));
        DateFormat dateFormatDay = new SimpleDateFormat("dd", Locale.forLanguageTag("en"));
        String st= dateFormat.format(exam.getStart());
        String en= dateFormat.format(exam.getEnd());
        from_to.setText(st+" - "+en);
        date.setText(dateFormatDate.format(exam.getDate()));
        day.setText(dateFormatDay.format(exam.getDate()));
    }
}
