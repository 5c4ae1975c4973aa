/*
 * Shows the homework of one subject in two single-column lists: every homework row for the
 * subject, and the rows that getHomeworkBySubjectIdAndCheck returns, each with a count label and a
 * header. The views, the backing lists and the adapters are static so that initialMediaList can
 * reload them from outside the fragment. onCreateView must run before any call to
 * initialMediaList, because that method writes to those static views and adapters. subjects must
 * also be assigned first, since both queries read its id. Data flows from DbHelper into the static
 * lists, and notifyDataSetChanged then redraws both RecyclerViews.
 */
package com.zaltetor.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltetor.Adptar.NowWorksAdapter;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.model.Homework;
import com.zaltetor.model.Subjects;

import java.util.ArrayList;
import java.util.List;

public class HomeworkPagerCoursesFragment extends Fragment{


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static RecyclerView Recycler_home_courses_pager ;
    public static RecyclerView Recycler_home_courses_pager2 ;
    /**
     * These lists are created once per process, and each adapter is handed the same list object,
     * so refreshes change them in place with clear and addAll and never replace them.
     */
    public static List<Homework> listarry_Homework_Courses=new ArrayList<>();;
    public static List<Homework> listarry_Homework_Courses2=new ArrayList<>();;
    public static  NowWorksAdapter Adapter_Homework_Courses;
    public static  NowWorksAdapter Adapter_Homework_Courses2;
    /**
     * Must be set before onCreateView, since initialMediaList calls subjects.getId() for both
     * queries.
     */
    public static Subjects subjects;
    public static TextView textView5;
    public static TextView textView6;


    public  static TextView count1;
    public  static TextView count2;

    public static LinearLayoutManager layoutManager_Homework_Courses;
    public static LinearLayoutManager layoutManager_Homework_Courses2;
    private String mParam1;
    private String mParam2;



    public HomeworkPagerCoursesFragment() {
        // Required empty public constructor
    }

    public static HomeworkPagerCoursesFragment newInstance(String param1, String param2) {
        HomeworkPagerCoursesFragment fragment = new HomeworkPagerCoursesFragment();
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
        View v=inflater.inflate(R.layout.fragment_homework_pager_courses, container, false);



        textView5= (TextView) v.findViewById(R.id.textView5);
        textView6= (TextView) v.findViewById(R.id.textView6);

        count1= (TextView) v.findViewById(R.id.count1);
        count2= (TextView) v.findViewById(R.id.count2);



        Recycler_home_courses_pager =(RecyclerView) v.findViewById(R.id.Recycler_table_courses_pager);
        Recycler_home_courses_pager2 =(RecyclerView) v.findViewById(R.id.Recycler_table_courses_pager2);

        // A GridLayoutManager with a span count of 1 and vertical orientation lays the items out
        // as one vertical column.
        layoutManager_Homework_Courses=new GridLayoutManager(getContext(),1, LinearLayoutManager.VERTICAL, false);

        Recycler_home_courses_pager.setLayoutManager(layoutManager_Homework_Courses);
        // The adapter keeps a reference to the static list, which is why initialMediaList only
        // needs to refill that list and notify.
        Adapter_Homework_Courses=new NowWorksAdapter(listarry_Homework_Courses,getContext());
        Recycler_home_courses_pager.setAdapter(Adapter_Homework_Courses);


        layoutManager_Homework_Courses2=new GridLayoutManager(getContext(),1, LinearLayoutManager.VERTICAL, false);

        Recycler_home_courses_pager2.setLayoutManager(layoutManager_Homework_Courses2);
        Adapter_Homework_Courses2=new NowWorksAdapter(listarry_Homework_Courses2,getContext());
        Recycler_home_courses_pager2.setAdapter(Adapter_Homework_Courses2);


        // Only the first list stops dispatching nested scroll events and gives up focus; the
        // second list keeps the defaults.
        Recycler_home_courses_pager.setNestedScrollingEnabled(false);
        Recycler_home_courses_pager.setFocusable(false);


        // Loads data only after both adapters and all labels exist, because initialMediaList
        // dereferences them.
        initialMediaList(getContext());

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
     * Rebuilds both lists from the database. For example, with 3 rows for the subject and 0
     * checked rows, count1 shows "3", count2 shows "0", textView5 is visible and textView6 is
     * gone.
     */
    public static void initialMediaList(Context mcontext) {
        listarry_Homework_Courses.clear();
        listarry_Homework_Courses2.clear();

         List<Homework> listarry_Homework = DbHelper.getInstance(mcontext).getHomeworkBySubjectId(subjects.getId());
        // The empty-string concatenation passes a String; TextView.setText(int) would treat the
        // number as a string resource id.
        count1.setText(""+listarry_Homework.size());

        listarry_Homework_Courses.addAll(listarry_Homework);


        List<Homework> listarry_Homework2 = DbHelper.getInstance(mcontext).getHomeworkBySubjectIdAndCheck(subjects.getId());
         listarry_Homework_Courses2.addAll(listarry_Homework2);
        count2.setText(""+listarry_Homework2.size());



        // Each header is shown only when its own list has at least one row.
        if (listarry_Homework.size()==0)
        {
            textView5.setVisibility(View.GONE);
        }
        else
        {
            textView5.setVisibility(View.VISIBLE);
        }
        if (listarry_Homework2.size()==0)
        {
            textView6.setVisibility(View.GONE);
        }
        else
        {
            textView6.setVisibility(View.VISIBLE);
        }


        // Notifies only after both lists are refilled, so each RecyclerView rebinds against
        // complete data.
        Adapter_Homework_Courses.notifyDataSetChanged();
        Adapter_Homework_Courses2.notifyDataSetChanged();


    }

}
