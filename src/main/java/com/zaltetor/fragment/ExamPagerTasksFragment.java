/*
 * Lists exam entries as headers in a single-column RecyclerView, with an empty-state view when
 * there are none. onCreateView builds the adapter over listarry_Header and then calls
 * initialMediaList. That method refills the same list from DbHelper.getExamsByDate, switches the
 * empty view and notifies the adapter.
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
import android.widget.LinearLayout;

import com.zaltetor.Adptar.HeaderAdapter;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.model.Exams;
import com.zaltetor.model.Headers;
import com.zaltetor.model.Homework;
import com.zaltetor.model.Lecture;

import java.util.ArrayList;
import java.util.List;

public class ExamPagerTasksFragment extends Fragment {


    /**
     * The adapter holds this same list object, so it must be cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    List<Headers> listarry_Header= new ArrayList<>();

    RecyclerView Recycler_exam_pager;
    LinearLayout empty ;
    private LinearLayoutManager layoutManager_Exam;
    private HeaderAdapter Adapter_Header;
    List<Exams> listarry_Exam= new ArrayList<>();
    List<Exams> listarry_Exam2= new ArrayList<>();
    List<Homework> listarry_Homework= new ArrayList<>();
    List<Lecture> listarry_Lecture= new ArrayList<>();

    private String mParam1;
    private String mParam2;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static ExamPagerTasksFragment newInstance(String param1, String param2) {
        ExamPagerTasksFragment fragment = new ExamPagerTasksFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ExamPagerTasksFragment() {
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
        View v= inflater.inflate(R.layout.fragment_exam_pager_tasks, container, false);
        Recycler_exam_pager = (RecyclerView)v.findViewById(R.id.Recycler_exam_pager);
        empty=(LinearLayout)v.findViewById(R.id.empty);
        // Nested scrolling and focus are turned off on the list, and the grid manager with one
        // span and vertical orientation lays the items out as a plain single column.
        Recycler_exam_pager.setNestedScrollingEnabled(false);
        Recycler_exam_pager.setFocusable(false);
        layoutManager_Exam = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        Recycler_exam_pager.setHasFixedSize(true);
        Recycler_exam_pager.setLayoutManager(layoutManager_Exam);
        Adapter_Header = new HeaderAdapter(listarry_Header,getContext());
        Recycler_exam_pager.setAdapter(Adapter_Header);
        // Runs after the empty view and the adapter are assigned, because initialMediaList uses
        // both.
        initialMediaList();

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
     * Reloads the exam headers from the database each time it is called and redraws them; it can
     * only run once onCreateView has set the views.
     */
    void initialMediaList() {
        listarry_Header.clear();
        listarry_Header.addAll(DbHelper.getInstance(getContext()).getExamsByDate());

        // With no rows, only the empty view is shown; with any row, it is hidden so the list is
        // visible.
        if(listarry_Header.size() == 0 ){
            empty.setVisibility(View.VISIBLE);
        }else {empty.setVisibility(View.GONE);}
        Adapter_Header.notifyDataSetChanged();
    }

}
