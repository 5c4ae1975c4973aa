/*
 * Lists all holidays from DbHelper in a single-column RecyclerView, with a placeholder when there
 * are none. The list, adapter and empty view are static, so the static refreshData can reload the
 * screen from elsewhere given only a Context. It repeats the same steps as initialMediaList. Both
 * reload paths need onCreateView to have run first, since they use the adapter and empty view it
 * assigns. The views they update belong to the most recently created instance.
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

import com.zaltetor.Adptar.HoildaysPlanningAdapter;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.model.Holiday;

import java.util.ArrayList;
import java.util.List;

public class HolidaysPagerPlanningFragment extends Fragment {


    public static HolidaysPagerPlanningFragment newInstance(String param1, String param2) {
        HolidaysPagerPlanningFragment fragment = new HolidaysPagerPlanningFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Shared by all instances and handed to the adapter. Reloads clear and refill it in place
     * instead of replacing it.
     */
    public static List<Holiday> listarry_Hoildays = new ArrayList<>();
    /**
     * Static so that refreshData can notify it. It refers to the adapter made by the latest
     * onCreateView.
     */
    private static HoildaysPlanningAdapter Adapter_Hoildays;
    RecyclerView Recycler_hoildays_pager;
    /**
     * Static for the same reason as the adapter. It is reassigned on every onCreateView.
     */
    static LinearLayout empty;
    private LinearLayoutManager layoutManager_Hoildays;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_holidays_pager_planning, container, false);
        Recycler_hoildays_pager = (RecyclerView) view.findViewById(R.id.Recycler_hoildays_pager);
        empty = view.findViewById(R.id.empty);

        Recycler_hoildays_pager.setNestedScrollingEnabled(false);
        Recycler_hoildays_pager.setFocusable(false);

        layoutManager_Hoildays = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        Recycler_hoildays_pager.setHasFixedSize(true);
        Recycler_hoildays_pager.setLayoutManager(layoutManager_Hoildays);
        Adapter_Hoildays = new HoildaysPlanningAdapter(listarry_Hoildays, getContext());
        Recycler_hoildays_pager.setAdapter(Adapter_Hoildays);
        // Runs after the adapter and the empty view are assigned, because it uses both.
        initialMediaList();

        return view;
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

    void initialMediaList() {
        listarry_Hoildays.clear();
        List<Holiday> holidays
                = DbHelper.getInstance(getContext()).getAllHoliday();

        // Copies each holiday into the shared list, so the reference the adapter holds stays
        // valid.
        for (int i = 0; i < holidays.size(); i++) {
            listarry_Hoildays.add(holidays.get(i));
        }
        if (listarry_Hoildays.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }

        Adapter_Hoildays.notifyDataSetChanged();
    }

    /**
     * Can be called without an instance and uses the given context for the database. Because it
     * touches the static adapter and empty view, it only works after some instance has created its
     * view.
     */
    public static void refreshData(Context context) {
        listarry_Hoildays.clear();
        List<Holiday> holidays = DbHelper.getInstance(context).getAllHoliday();
        for (int i = 0; i < holidays.size(); i++) {
            listarry_Hoildays.add(holidays.get(i));
        }
        if (listarry_Hoildays.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
        Adapter_Hoildays.notifyDataSetChanged();
    }

}
