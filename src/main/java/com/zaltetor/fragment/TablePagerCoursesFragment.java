/*
 * Shows the lectures and exams of one subject in two vertical lists, with counts and headers that
 * hide when a list is empty. The subject, the lists, the adapters and the views are all static, so
 * the public static initialMediaList can reload data for the current subject without a fragment
 * instance. The subject must be set before the view is created, because both adapters take its
 * color and the DbHelper queries use its id. onCreateView builds both lists over the shared
 * lectures and exams and then fills them through initialMediaList.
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
import android.widget.TextView;

import com.zaltetor.Adptar.TableCourses2Adapter;
import com.zaltetor.Adptar.TableCoursesAdapter;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.model.Exams;
import com.zaltetor.model.Lecture;
import com.zaltetor.model.Subjects;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TablePagerCoursesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TablePagerCoursesFragment extends Fragment {

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys written by newInstance and read back by onCreate into mParam1 and mParam2.
     */
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    /**
     * These static view, layout manager and adapter references are reassigned each time
     * onCreateView runs, so they point at the most recently inflated view.
     */
    public static RecyclerView Recycler_table_courses_pager, Recycler_table_courses_pager2;
    public static LinearLayoutManager layoutManager_Table_Courses, layoutManager_Table_Courses2;
    public static TableCoursesAdapter Adapter_Table_Courses;
    public static TableCourses2Adapter Adapter_Table_Courses2;
    /**
     * Shared backing lists. The adapters hold these same instances, so initialMediaList refills
     * them in place instead of replacing them, and notifyDataSetChanged then shows the new
     * content.
     */
    public static List<Lecture> lectures = new ArrayList<>();
    public static List<Exams> exams = new ArrayList<>();

    /**
     * Must be set before onCreateView or initialMediaList runs, since both read its color or id
     * without a null check.
     */
    public static Subjects subjects;
    public static TextView textView5, textView6, lecture_count, exam_count;

    public TablePagerCoursesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TablePagerCoursesFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static TablePagerCoursesFragment newInstance(String param1, String param2) {
        TablePagerCoursesFragment fragment = new TablePagerCoursesFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_table_pager_courses, container, false);
        textView5 = (TextView) view.findViewById(R.id.textView5);
        textView6 = (TextView) view.findViewById(R.id.textView6);
        lecture_count = (TextView) view.findViewById(R.id.lecture_count);
        exam_count = (TextView) view.findViewById(R.id.exam_count);
        textView6 = (TextView) view.findViewById(R.id.textView6);

        Recycler_table_courses_pager = (RecyclerView) view.findViewById(R.id.Recycler_table_courses_pager);
        Recycler_table_courses_pager2 = (RecyclerView) view.findViewById(R.id.Recycler_table_courses_pager2);

        //=======Recycler_table_courses==============
        Recycler_table_courses_pager.setNestedScrollingEnabled(false);
        Recycler_table_courses_pager.setFocusable(false);
        // Span count 1 in a vertical GridLayoutManager gives a plain single-column list.
        layoutManager_Table_Courses = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        Recycler_table_courses_pager.setLayoutManager(layoutManager_Table_Courses);
        // The adapter gets the shared lectures list itself and the subject's color. The list may
        // still be empty or stale here; initialMediaList fills it below.
        Adapter_Table_Courses = new TableCoursesAdapter(lectures, getContext(), subjects.getColor());
        Recycler_table_courses_pager.setAdapter(Adapter_Table_Courses);
        Adapter_Table_Courses.notifyDataSetChanged();
        Recycler_table_courses_pager2.setNestedScrollingEnabled(false);
        Recycler_table_courses_pager2.setFocusable(false);
        layoutManager_Table_Courses2 = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        Recycler_table_courses_pager2.setLayoutManager(layoutManager_Table_Courses2);
        Adapter_Table_Courses2 = new TableCourses2Adapter(exams, getContext(), subjects.getColor());
        Recycler_table_courses_pager2.setAdapter(Adapter_Table_Courses2);
        Adapter_Table_Courses2.notifyDataSetChanged();
        // Called last because it writes to lecture_count, exam_count, textView5 and textView6 and
        // notifies both adapters, all of which are assigned above.
        initialMediaList(getContext());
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
     * Clears both shared lists, refills them from DbHelper for the subject's id, writes the two
     * counts, and shows each header only when its list has items. For example, two lectures and no
     * exams show textView5 with a count of "2" and hide textView6 with a count of "0". It works
     * only after onCreateView has assigned the static views and adapters.
     */
    public static void initialMediaList(Context context) {
        lectures.clear();
        exams.clear();

        // The query result is copied into the shared list rather than assigned to it, so the
        // adapter's reference stays the list that is displayed.
        List<Lecture> lectures2 = DbHelper.getInstance(context).getLectureBySubjectId(subjects.getId());
        lecture_count.setText(lectures2.size() + "");
        lectures.addAll(lectures2);

        List<Exams> exams2 = DbHelper.getInstance(context).getExamsBySubjectId(subjects.getId());
        exams.addAll(exams2);
        exam_count.setText(exams2.size() + "");

        if (lectures2.size() == 0) {
            textView5.setVisibility(View.GONE);
        } else {
            textView5.setVisibility(View.VISIBLE);
        }

        if (exams2.size() == 0) {
            textView6.setVisibility(View.GONE);
        } else {
            textView6.setVisibility(View.VISIBLE);
        }

        Adapter_Table_Courses.notifyDataSetChanged();
        Adapter_Table_Courses2.notifyDataSetChanged();
    }

}
