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
import android.widget.LinearLayout;

import com.zaltetor.Adptar.TeachersPlanningAdapter;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.model.Teacher;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 2 of the planning pager: every stored teacher, or the empty placeholder when there are
 * none. A tap on a row opens the teacher form for editing.
 */
public class TeachersPagerPlanningFragment extends Fragment {

    /**
     * The list, adapter and placeholder are static so that refreshData can update the screen
     * without an instance. They always refer to the views from the most recent onCreateView.
     */
    public static List<Teacher> listarry_Teachers = new ArrayList<>();
    public static TeachersPlanningAdapter Adapter_Teachers;
    RecyclerView Recycler_teachers_pager;
    static LinearLayout empty;
    private LinearLayoutManager layoutManager_Teachers;

    public TeachersPagerPlanningFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_teachers_pager_planning, container, false);
        Recycler_teachers_pager = (RecyclerView) view.findViewById(R.id.Recycler_teachers_pager);
        empty = (LinearLayout) view.findViewById(R.id.empty);

        Recycler_teachers_pager.setNestedScrollingEnabled(false);
        Recycler_teachers_pager.setFocusable(false);

        layoutManager_Teachers = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        Recycler_teachers_pager.setHasFixedSize(true);
        Recycler_teachers_pager.setLayoutManager(layoutManager_Teachers);
        // The adapter keeps the static list itself, so refreshData clears and refills it in place.
        Adapter_Teachers = new TeachersPlanningAdapter(listarry_Teachers, getContext());
        Recycler_teachers_pager.setAdapter(Adapter_Teachers);
        refreshData(getContext());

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
     * Reloads all teachers and switches the placeholder. It must run after the adapter and the
     * empty view are assigned in onCreateView.
     */
    public static void refreshData(Context context) {
        listarry_Teachers.clear();
        List<Teacher> teachers = DbHelper.getInstance(context).getTeacher();
        listarry_Teachers.addAll(teachers);
        if (listarry_Teachers.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
        Adapter_Teachers.notifyDataSetChanged();
    }

}
