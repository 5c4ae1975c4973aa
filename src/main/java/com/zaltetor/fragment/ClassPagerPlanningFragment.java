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

import com.zaltetor.Adptar.ClassPlanningAdapter;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.model.Semester;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 0 of the planning pager: the semesters, grouped as current, next and previous. Each group
 * that has semesters is preceded by a label row (type -1); the placeholder shows when there are
 * none at all.
 */
public class ClassPagerPlanningFragment extends Fragment {

    /**
     * Static so that refreshData can update the screen without an instance. They refer to the
     * views from the most recent onCreateView.
     */
    public static List<Semester> listarry_Semester = new ArrayList<>();
    public static ClassPlanningAdapter Adapter_Semester;
    RecyclerView Recycler_class_pager;
    static LinearLayout empty;
    private LinearLayoutManager layoutManager_Semester;

    public ClassPagerPlanningFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_class_pager_planning, container, false);
        Recycler_class_pager = (RecyclerView) view.findViewById(R.id.Recycler_class_pager);
        empty = (LinearLayout) view.findViewById(R.id.empty);

        Recycler_class_pager.setNestedScrollingEnabled(false);
        Recycler_class_pager.setFocusable(false);

        layoutManager_Semester = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        Recycler_class_pager.setHasFixedSize(true);
        Recycler_class_pager.setLayoutManager(layoutManager_Semester);
        Adapter_Semester = new ClassPlanningAdapter(listarry_Semester, getContext());
        Recycler_class_pager.setAdapter(Adapter_Semester);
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
     * Reloads the three semester groups and switches the placeholder. It must run after the
     * adapter and the empty view are assigned in onCreateView.
     */
    public static void refreshData(Context context) {
        listarry_Semester.clear();
        DbHelper dbHelper = DbHelper.getInstance(context);

        List<Semester> current = dbHelper.getCurrentSemester();
        if (current.size() != 0) {
            listarry_Semester.add(new Semester(-1, context.getResources().getString(R.string.current_semester)));
            listarry_Semester.addAll(current);
        }
        List<Semester> next = dbHelper.getnexSemester();
        if (next.size() != 0) {
            listarry_Semester.add(new Semester(-1, context.getResources().getString(R.string.next_semester)));
            listarry_Semester.addAll(next);
        }
        List<Semester> previous = dbHelper.getPrivSemester();
        if (previous.size() != 0) {
            listarry_Semester.add(new Semester(-1, context.getResources().getString(R.string.previous_semester)));
            listarry_Semester.addAll(previous);
        }

        if (listarry_Semester.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
        Adapter_Semester.notifyDataSetChanged();
    }

}
