/*
 * Shows one semester's name, its length as years, months and days, and its subjects in a
 * one-column list, and links to the screens for adding a course and editing the semester. The
 * static semester field must be set before the view is created, because onCreateView reads its
 * name and id at once. The views, the list and the adapter are static fields set in onCreateView.
 * The static initialMediaList writes to all of them, so it only works after a view has been
 * created. It reloads the semester from DbHelper and replaces the static field, and the buttons
 * then pass on that reloaded object.
 */
package com.zaltetor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltetor.Adptar.CoursesPlanningAdapter;
import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.model.Semester;
import com.zaltetor.model.Subjects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PlanningClassDetailsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PlanningClassDetailsFragment extends Fragment {

    ImageView btn_details_class_planning_back, btn_add_coruse_det, btn_eidt_class_det;
    /**
     * Static so the static initialMediaList can write the duration and name; both are bound to the
     * newest view each time onCreateView runs.
     */
    public static TextView semester_name, duration;

    /**
     * The adapter is built on this same list object, so initialMediaList refills it in place and
     * then notifies the adapter, rather than swapping in a new list.
     */
    public static List<Subjects> listarry_Courses = new ArrayList<>();
    public static CoursesPlanningAdapter Adapter_Courses;
    private LinearLayoutManager layoutManager_Courses;

    /**
     * Must be non-null before onCreateView runs; initialMediaList overwrites it with the copy read
     * from the database.
     */
    public static Semester semester;

    RecyclerView Recycler_Details_Claass_planning;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    public PlanningClassDetailsFragment() {
        // Required empty public constructor
    }


    public static PlanningClassDetailsFragment newInstance(String param1, String param2) {
        PlanningClassDetailsFragment fragment = new PlanningClassDetailsFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_planning_class_details, container, false);

        btn_details_class_planning_back = (ImageView) view.findViewById(R.id.btn_details_class_planning_back);
        btn_add_coruse_det = (ImageView) view.findViewById(R.id.btn_add_coruse_det);
        semester_name = (TextView) view.findViewById(R.id.semester_name);
        duration = (TextView) view.findViewById(R.id.duration);
        // Shows the name held before the reload; initialMediaList sets it again from the reloaded
        // semester.
        semester_name.setText(semester.getName() );


        Recycler_Details_Claass_planning = (RecyclerView) view.findViewById(R.id.Recycler_Details_Claass_planning);
        btn_eidt_class_det = (ImageView) view.findViewById(R.id.btn_eidt_class_det);

        Recycler_Details_Claass_planning.setNestedScrollingEnabled(false);
        Recycler_Details_Claass_planning.setFocusable(false);
        // A grid with a span count of 1 and vertical orientation lays the subjects out as a plain
        // vertical list.
        layoutManager_Courses = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        Recycler_Details_Claass_planning.setHasFixedSize(true);
        Recycler_Details_Claass_planning.setLayoutManager(layoutManager_Courses);
        // Built after the static list exists, so the rows show whatever the list holds when
        // initialMediaList notifies the adapter.
        Adapter_Courses = new CoursesPlanningAdapter(listarry_Courses, getContext());
        Recycler_Details_Claass_planning.setAdapter(Adapter_Courses);
        // Reloads semester from the database by id and replaces the static field, and shows its
        // duration from the stored start and end dates.
        initialMediaList(getActivity(),semester.getId());


        btn_details_class_planning_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the host activity is a HomeworkActivity; any other host would
                // throw ClassCastException here.
                HomeworkActivity homeworkActivity=(HomeworkActivity)getActivity();
                homeworkActivity.onBackPressed();
            }
        });

        btn_add_coruse_det.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateCourseFragment createCourseFragment=new CreateCourseFragment();
                // Hands over the semester reloaded by initialMediaList, not the object the caller
                // first set.
                createCourseFragment.semester=semester;
                HomeworkActivity homeworkActivity=(HomeworkActivity)getContext();
                homeworkActivity.replaceFragment_full(createCourseFragment);
            }
        });
        btn_eidt_class_det.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The semester id goes in as a string for the first argument and the second is
                // empty; the object itself is also set on editSemester.
                CreateClassFragment createClassFragment=CreateClassFragment.newInstance(semester.getId()+"","");
                createClassFragment.editSemester=semester;
                HomeworkActivity homeworkActivity=(HomeworkActivity)getContext();
                homeworkActivity.replaceFragment_full(createClassFragment);
            }
        });
        return view;
    }



    /**
     * Preconditions: onCreateView has set duration, semester_name and Adapter_Courses.
     * getSemesterById must return a semester with non-null start and end dates, because setTime
     * and getName would otherwise fail.
     */
    public static void initialMediaList(Context context,int id) {

        semester= DbHelper.getInstance(context).getSemesterById(id);


        Calendar mDate1 = Calendar.getInstance();
        mDate1.setTime(semester.getStart());

        Calendar mDate2 = Calendar.getInstance();
        mDate2.setTime(semester.getEnd());

        //Difference between the year
        int countYears = mDate2.get(Calendar.YEAR) - mDate1.get(Calendar.YEAR);

        //Difference between the month of two years
        int countMonths = mDate2.get(Calendar.MONTH) - mDate1.get(Calendar.MONTH);

        //Difference between the day of the month of two years
        int countDays = mDate2.get(Calendar.DAY_OF_MONTH) - mDate1.get(Calendar.DAY_OF_MONTH);

        // Days and months borrow as on a calendar: 8 September to 31 January is 4 months 23 days,
        // 8 September to 5 January 3 months 28 days (the days borrowed are the month before the end's).
        if (countDays < 0) {
            Calendar before = (Calendar) mDate2.clone();
            before.add(Calendar.MONTH, -1);
            countMonths--;
            // The max keeps the borrowed days from going negative when the start day is later than
            // the last day of the month before the end. For 31 January to 1 March in a common
            // year, days are 1 - 31 = -30, February has 28, the max gives 31, and the result is 1
            // month 1 day rather than -2 days.
            countDays += Math.max(before.getActualMaximum(Calendar.DAY_OF_MONTH), mDate1.get(Calendar.DAY_OF_MONTH));
        }
        // Months borrow from years in the same way. With start month index 10 and end month index
        // 1 one year later, months are -9, so years become 0 and months 3.
        if (countMonths < 0) {
            countYears--;
            countMonths += 12;
        }

        // Each unit is added only when it is non-zero, with the number placed straight before its
        // resource suffix. Equal start and end dates leave the text empty.
        String date_semester="";
        if(countYears != 0 ){
            date_semester=date_semester+ countYears + context.getResources().getString(R.string.year);
        }
        if(countMonths != 0 ){
            date_semester=date_semester+ countMonths + context.getResources().getString(R.string.month);
        }
        if(countDays != 0 ){
            date_semester=date_semester+ countDays + context.getResources().getString(R.string.day22);
        }
        duration.setText(date_semester);


        semester_name.setText(semester.getName());
        // Clearing first stops the static list from stacking duplicates each time the view is
        // rebuilt or the method is called again.
        listarry_Courses.clear();
        List<Subjects> list = DbHelper.getInstance(context).getSubjectsBySemesterId(id);
        listarry_Courses.addAll(list);
        Adapter_Courses.notifyDataSetChanged();
    }





}
