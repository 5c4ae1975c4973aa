/*
 * Shows finished homework in one vertical list that the user can group either by date or by
 * subject. onCreateView wires two toggle buttons, builds the adapter over listarry_Header, then
 * loads the date grouping. Each button restyles both buttons and reloads the list through
 * initialMediaList_date or initialMediaList_subject. Both loaders clear and refill that same list
 * in place, show or hide the empty placeholder, and notify the adapter. For this reason the
 * adapter and the empty view must be assigned before either loader runs.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaltetor.Adptar.HeaderNowFinshAdapter;
import com.zaltetor.Helper.Utils;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.model.Exams;
import com.zaltetor.model.Headers;
import com.zaltetor.model.Homework;
import com.zaltetor.model.Lecture;
import com.zaltetor.model.Subjects;

import java.util.ArrayList;
import java.util.List;

public class FinshPagerWorksFragment extends Fragment {

    public static FinshPagerWorksFragment newInstance(String param1, String param2) {
        FinshPagerWorksFragment fragment = new FinshPagerWorksFragment();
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
     * Overwritten by each onCreateView.
     */
    public ImageView ads;
    Button btn_datetake_finsh_works, btn_material_finsh_work;
    LinearLayout empty;
    RecyclerView Recycler_Finsh_pager_works;
    /**
     * Backing list handed to Adapter_Header. It is only cleared and refilled, never reassigned, so
     * the adapter always sees the current rows.
     */
    List<Headers> listarry_Header = new ArrayList<>();
    List<Homework> listarry_Homework_em = new ArrayList<>();
    List<Homework> listarry_Homework = new ArrayList<>();
    List<Homework> listarry_Homework2 = new ArrayList<>();
    List<Subjects> listarry_Subject = new ArrayList<>();
    /**
     * These two lists are never filled here. The same two instances are passed to every subject
     * header built in initialMediaList_subject.
     */
    List<Exams> listarry_Exams = new ArrayList<>();
    List<Lecture> listarry_Lecture = new ArrayList<>();
    private LinearLayoutManager layoutManager_Finshworks;

    private HeaderNowFinshAdapter Adapter_Header;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_finsh_pager_works, container, false);
        ads = view.findViewById(R.id.ads);
        Utils.setAds(getContext(),ads);
        btn_datetake_finsh_works = view.findViewById(R.id.btn_datetake_finsh_works);
        btn_material_finsh_work = view.findViewById(R.id.btn_material_finsh_work);
        empty = view.findViewById(R.id.empty);

        Recycler_Finsh_pager_works = (RecyclerView) view.findViewById(R.id.Recycler_finsh_pager_works);
        Recycler_Finsh_pager_works.setNestedScrollingEnabled(false);
        Recycler_Finsh_pager_works.setFocusable(false);


        // Date mode highlights this button, dims the other and regroups the list by date. The
        // subject listener below mirrors this with the styles swapped.
        btn_datetake_finsh_works.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_datetake_finsh_works.setTextColor(getResources().getColor(R.color.colorWhite));
                btn_material_finsh_work.setTextColor(getResources().getColor(R.color.colortext));
                btn_datetake_finsh_works.setBackgroundResource(R.drawable.buttondargblue);
                btn_material_finsh_work.setBackgroundResource(R.drawable.buttoncolorrno);
                initialMediaList_date();
            }
        });

        btn_material_finsh_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_datetake_finsh_works.setTextColor(getResources().getColor(R.color.colortext));
                btn_material_finsh_work.setTextColor(getResources().getColor(R.color.colorWhite));
                btn_datetake_finsh_works.setBackgroundResource(R.drawable.buttoncolorrno);
                btn_material_finsh_work.setBackgroundResource(R.drawable.buttondargblue);
                initialMediaList_subject();

            }
        });

        // A grid with a span count of 1 lays items out as a single vertical column.
        layoutManager_Finshworks = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        Recycler_Finsh_pager_works.setHasFixedSize(true);
        Recycler_Finsh_pager_works.setLayoutManager(layoutManager_Finshworks);
        Adapter_Header = new HeaderNowFinshAdapter(listarry_Header, getContext());
        Recycler_Finsh_pager_works.setAdapter(Adapter_Header);
        // Runs last because it needs empty and Adapter_Header, both assigned above.
        initialMediaList_date();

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

    void initialMediaList_date() {
        listarry_Header.clear();
        // DbHelper already returns ready-made Headers for the date grouping, so they are copied in
        // without change.
        List<Headers> homeworeks = DbHelper.getInstance(getContext()).getHomeworkByDateAndExpired();
        listarry_Header.addAll(homeworeks);
        // The placeholder shows only when the query returned no headers at all.
        if (listarry_Header.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
        Adapter_Header.notifyDataSetChanged();
    }

    void initialMediaList_subject() {
        listarry_Header.clear();
        List<Subjects> subjects = DbHelper.getInstance(getContext()).getSubjects();
        // Builds one header per subject that has homework. For example, three subjects with 4, 0
        // and 2 homework yield two headers, and the subject with none is skipped. This costs one
        // database query per subject.
        for (int i = 0; i < subjects.size(); i++) {
            List<Homework> homeworks = DbHelper.getInstance(getContext()).getHomeworkBySubjectIdAndExpired(subjects.get(i).getId());
            if (homeworks.size() != 0) {
                // Header type 2 carries the subject's name, its color and its homework list.
                listarry_Header.add(new Headers(2, subjects.get(i).getName(), subjects.get(i).getColor(), homeworks, listarry_Exams, listarry_Lecture));
            }
        }
        if (listarry_Header.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
        Adapter_Header.notifyDataSetChanged();
    }
}
