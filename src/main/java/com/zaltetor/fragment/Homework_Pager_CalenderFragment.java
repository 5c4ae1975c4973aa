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

import com.zaltetor.Adptar.HomeworkCalenderAdapter;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.model.Homework;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Page 1 of the calendar pager: the homework due on the selected day, or the empty placeholder.
 */
public class Homework_Pager_CalenderFragment extends Fragment {

    /**
     * Set by AdptarPagerCalender before the page is attached. It is a plain field, so it is lost
     * when the page is recreated from saved state; today is used then.
     */
    public Date date;

    RecyclerView Recycler_homework_calender_pager;
    LinearLayout empty;
    private HomeworkCalenderAdapter Adapter_Homework_Calender;
    private LinearLayoutManager layoutManager_Homework_Calender;
    List<Homework> listarry_Homework = new ArrayList<>();

    public Homework_Pager_CalenderFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_homework_pager_calender, container, false);

        Recycler_homework_calender_pager = (RecyclerView) view.findViewById(R.id.Recycler_homework_calender_pager);
        empty = (LinearLayout) view.findViewById(R.id.empty);

        Recycler_homework_calender_pager.setNestedScrollingEnabled(false);
        Recycler_homework_calender_pager.setFocusable(false);
        layoutManager_Homework_Calender = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        Recycler_homework_calender_pager.setHasFixedSize(true);
        Recycler_homework_calender_pager.setLayoutManager(layoutManager_Homework_Calender);
        Adapter_Homework_Calender = new HomeworkCalenderAdapter(listarry_Homework, getContext());
        Recycler_homework_calender_pager.setAdapter(Adapter_Homework_Calender);
        initialMediaList();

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
     * Loads the homework of date (today when unset), done or not, and switches the placeholder.
     */
    void initialMediaList() {
        if (date == null) {
            date = new Date();
        }
        listarry_Homework.clear();
        listarry_Homework.addAll(DbHelper.getInstance(getContext()).getHomeworkByDate(date));
        if (listarry_Homework.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
        Adapter_Homework_Calender.notifyDataSetChanged();
    }

}
