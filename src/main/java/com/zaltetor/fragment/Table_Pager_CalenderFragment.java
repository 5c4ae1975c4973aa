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

import com.zaltetor.Adptar.TableCalenderAdapter;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.model.Lecture;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Page 0 of the calendar pager: the lectures of the selected day, or the empty placeholder.
 */
public class Table_Pager_CalenderFragment extends Fragment {

    /**
     * Set by AdptarPagerCalender before the page is attached. It is a plain field, so it is lost
     * when the page is recreated from saved state; today is used then.
     */
    public Date date;

    RecyclerView Recycler_table_calender_pager;
    LinearLayout empty;
    private TableCalenderAdapter Adapter_Table_Calender;
    private LinearLayoutManager layoutManager_Table_Calender;
    List<Lecture> listarry_Lecture = new ArrayList<>();

    public Table_Pager_CalenderFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_table_pager_calender, container, false);

        Recycler_table_calender_pager = (RecyclerView) view.findViewById(R.id.Recycler_table_calender_pager);
        empty = (LinearLayout) view.findViewById(R.id.empty);

        Recycler_table_calender_pager.setNestedScrollingEnabled(false);
        Recycler_table_calender_pager.setFocusable(false);
        layoutManager_Table_Calender = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        Recycler_table_calender_pager.setHasFixedSize(true);
        Recycler_table_calender_pager.setLayoutManager(layoutManager_Table_Calender);
        Adapter_Table_Calender = new TableCalenderAdapter(listarry_Lecture, getContext());
        Recycler_table_calender_pager.setAdapter(Adapter_Table_Calender);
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
     * Loads the lectures of date (today when unset) and switches the placeholder.
     */
    void initialMediaList() {
        if (date == null) {
            date = new Date();
        }
        listarry_Lecture.clear();
        listarry_Lecture.addAll(DbHelper.getInstance(getContext()).getLectureByDate(date));
        if (listarry_Lecture.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
        Adapter_Table_Calender.notifyDataSetChanged();
    }

}
