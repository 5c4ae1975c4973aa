/*
 * Lists the homework that DbHelper.getTodayHomework returns, as Headers rows in one vertical
 * RecyclerView, and swaps in the empty layout when there are none. listarry_Header, Adapter_Header
 * and empty are static so that initialMediaList can refresh the screen from other code. It relies
 * on onCreateView having created the adapter and found the empty view first. A refresh clears the
 * shared list, refills it, toggles the empty view and notifies the adapter.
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
import android.widget.LinearLayout;

import com.zaltetor.Adptar.HeaderNowFinshAdapter;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.model.Exams;
import com.zaltetor.model.Headers;
import com.zaltetor.model.Homework;
import com.zaltetor.model.Lecture;
import com.zaltetor.model.Subjects;

import java.util.ArrayList;
import java.util.List;

public class HomeworkPagerTasksFragment extends Fragment{

    List<Homework> listarry_Homework_em = new ArrayList<>();
    List<Homework> listarry_Homework = new ArrayList<>();
    List<Homework> listarry_Homework2 = new ArrayList<>();
    List<Subjects> listarry_Subject = new ArrayList<>();
    List<Exams> listarry_Exams = new ArrayList<>();
    List<Lecture> listarry_Lecture = new ArrayList<>();


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * A single list shared by every instance; the adapter holds this same object, so clear and
     * addAll update what it displays.
     */
    public static List<Headers> listarry_Header = new ArrayList<>();
   public static HeaderNowFinshAdapter Adapter_Header;
    RecyclerView Recycler_homework_pager ;
    private LinearLayoutManager layoutManager_Homework;
    private String mParam1;
    private String mParam2;
    public static LinearLayout empty ;

    public HomeworkPagerTasksFragment() {
        // Required empty public constructor
    }

    public static HomeworkPagerTasksFragment newInstance(String param1, String param2) {
        HomeworkPagerTasksFragment fragment = new HomeworkPagerTasksFragment();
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
        View v=inflater.inflate(R.layout.fragment_homework_pager_tasks, container, false);


        Recycler_homework_pager =(RecyclerView) v.findViewById(R.id.Recycler_homework_pager);
        empty = (LinearLayout) v.findViewById(R.id.empty);

        // Turns off nested scrolling dispatch and focusability for the list.
        Recycler_homework_pager.setNestedScrollingEnabled(false);
        Recycler_homework_pager.setFocusable(false);

        // A span count of 1 with vertical orientation gives a single column.
        layoutManager_Homework=new GridLayoutManager(getContext(),1, LinearLayoutManager.VERTICAL, false);
        // Tells RecyclerView that its own size does not depend on the adapter contents, so item
        // changes need not trigger a relayout of the view itself.
        Recycler_homework_pager.setHasFixedSize(true);
        Recycler_homework_pager.setLayoutManager(layoutManager_Homework);
        Adapter_Header=new HeaderNowFinshAdapter(listarry_Header,getContext());
        Recycler_homework_pager.setAdapter(Adapter_Header);





        // Runs after Adapter_Header and empty are assigned, since initialMediaList uses both.
        initialMediaList(getContext());



        return  v;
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
     * Reloads today's entries. With 0 rows the empty layout becomes visible and the list is blank;
     * with 2 rows the empty layout is hidden and 2 entries are bound.
     */
    public static void initialMediaList(Context mcontext) {
        listarry_Header.clear();


        List<Headers> listarry_Homework = DbHelper.getInstance(mcontext).getTodayHomework();
        listarry_Header.addAll(listarry_Homework);


        if (listarry_Header.size()==0)
        {
            empty.setVisibility(View.VISIBLE);
        }
        else
        {
            empty.setVisibility(View.GONE);
        }



        // Needed because the list was mutated in place; without this call the RecyclerView keeps
        // showing the old rows.
        Adapter_Header.notifyDataSetChanged();



    }

}
