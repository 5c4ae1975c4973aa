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
import java.util.Date;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TablePagerTasksFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TablePagerTasksFragment extends Fragment {

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    RecyclerView Recycler_table_pager;
    private HeaderAdapter Adapter_header;
    private LinearLayoutManager layoutManager_Table;

    List<Headers> listarry_Header = new ArrayList<>();
    List<Exams> listarry_Exam = new ArrayList<>();
    List<Homework> listarry_Homework = new ArrayList<>();
    List<Lecture> listarry_Lecture = new ArrayList<>();
    List<Lecture> listarry_Lecture2 = new ArrayList<>();

    LinearLayout empty;

    public TablePagerTasksFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TablePagerTasksFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static TablePagerTasksFragment newInstance(String param1, String param2) {
        TablePagerTasksFragment fragment = new TablePagerTasksFragment();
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
        View view = inflater.inflate(R.layout.fragment_table_pager_tasks, container, false);

        Recycler_table_pager = (RecyclerView) view.findViewById(R.id.Recycler_table_pager);
        empty = (LinearLayout) view.findViewById(R.id.empty);

        //============Recycler_table===============
        Recycler_table_pager.setNestedScrollingEnabled(false);
        Recycler_table_pager.setFocusable(false);
        layoutManager_Table = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        // The list's size is fixed by the layout, not by its content, so item changes do not
        // trigger a relayout of the RecyclerView itself.
        Recycler_table_pager.setHasFixedSize(true);
        Recycler_table_pager.setLayoutManager(layoutManager_Table);
        // The adapter holds listarry_Header itself. initialMediaList fills it before the view's
        // first layout, so no notify is needed here.
        Adapter_header = new HeaderAdapter(listarry_Header, getContext());
        Recycler_table_pager.setAdapter(Adapter_header);
        initialMediaList();
        return view;
    }

    // TODO: Rename method, update argument and hook method into UI event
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
     * Both lists are cleared before the query. Because they are fields, a recreated view would
     * otherwise show the lectures twice.
     */
    void initialMediaList() {
        listarry_Lecture.clear();
        listarry_Header.clear();
        // new Date() means the query uses the current day at the moment of the call.
        List<Lecture> lecture = DbHelper.getInstance(getContext()).getLectureByDate(new Date());
        listarry_Lecture.addAll(lecture);
        // A header is added only when there are lectures today. Homework and exam lists are passed
        // by reference and are not filled here.
        if (lecture.size() != 0) {
            listarry_Header.add(new Headers(1, getResources().getString(R.string.today), "", listarry_Homework, listarry_Exam, listarry_Lecture));
        }
        // The empty view is shown exactly when no header was added, which here means no lectures
        // today.
        if (listarry_Header.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
    }

}
