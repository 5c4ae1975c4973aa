/*
 * Lists all teachers from DbHelper in a one-column list for picking. The caller may set
 * SelectedPos and from_exam before the view is created; both are handed to the adapter. The add
 * button sets CreateTeacherFragment.fromSelect and opens the teacher form; the back button pops
 * this screen and clears that flag. The static initialMediaList refills the shared list and
 * refreshes the static adapter only if one exists, so it also works before any view has been
 * built.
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
import android.widget.ImageView;

import com.zaltetor.Adptar.SelectTeacherAdapter;
import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.model.Teacher;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SelectTeacherFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SelectTeacherFragment extends Fragment {
    ImageView btn_add_teachers_select, btn_select_teachers_back;
    RecyclerView Recycler_Select__teacher;
    /**
     * Static list and adapter shared with the static initialMediaList; the adapter is built on
     * this same list object.
     */
    public static List<Teacher> listarry_Teachers_select= new ArrayList<>();
    public static SelectTeacherAdapter Adapter_Teachers_select;
    private LinearLayoutManager layoutManager_Teachers_select;
    /**
     * Copied into the adapter's pos at view creation; it is not checked against the list size
     * here.
     */
    public int SelectedPos = 0;
    /**
     * Given to the adapter's constructor; it defaults to true unless the caller changes it first.
     */
    public boolean from_exam = true;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    public SelectTeacherFragment() {
        // Required empty public constructor
    }


    public static SelectTeacherFragment newInstance(String param1, String param2) {
        SelectTeacherFragment fragment = new SelectTeacherFragment();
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
        View view = inflater.inflate(R.layout.fragment_select_teacher, container, false);
        btn_add_teachers_select = (ImageView) view.findViewById(R.id.btn_add_teachers_select);
        btn_select_teachers_back = (ImageView) view.findViewById(R.id.btn_select_teachers_back);

        Recycler_Select__teacher = (RecyclerView) view.findViewById(R.id.Recycler_Select__teacher);

        Recycler_Select__teacher.setNestedScrollingEnabled(false);
        Recycler_Select__teacher.setFocusable(false);
        layoutManager_Teachers_select = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        Recycler_Select__teacher.setHasFixedSize(true);
        Recycler_Select__teacher.setLayoutManager(layoutManager_Teachers_select);


        Adapter_Teachers_select = new SelectTeacherAdapter(listarry_Teachers_select, getContext(),from_exam);
        Adapter_Teachers_select.pos = SelectedPos;
        Recycler_Select__teacher.setAdapter(Adapter_Teachers_select);
        // Runs after the adapter is attached, so notifyDataSetChanged reaches the adapter now
        // showing the list.
        initialMediaList(getContext());




        btn_select_teachers_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkActivity homeworkActivity=(HomeworkActivity)getActivity();
                homeworkActivity.onBackPressed();
                // Cleared after popping this screen, so a later CreateTeacherFragment opened
                // another way sees false.
                CreateTeacherFragment.fromSelect=false;
            }
        });
        btn_add_teachers_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the form is created, so the form can see it was opened from this
                // selector.
                CreateTeacherFragment.fromSelect=true;
                HomeworkActivity homeworkActivity=(HomeworkActivity)getContext();
                homeworkActivity.replaceFragment_full(new CreateTeacherFragment());

            }
        });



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



    public static void initialMediaList(Context context) {
        // Clearing first keeps rows from doubling on repeated calls, since the list is static.
        listarry_Teachers_select.clear();
        List<Teacher> list = DbHelper.getInstance(context).getTeacher();
        listarry_Teachers_select.addAll(list);

        // The null check lets the list be refilled before any adapter exists; the list is refilled
        // either way.
        if (Adapter_Teachers_select != null)
            Adapter_Teachers_select.notifyDataSetChanged();
    }

    public void onButtonPressed(Uri uri) {
    }

}
