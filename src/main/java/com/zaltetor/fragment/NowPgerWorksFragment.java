/*
 * Lists homework in a RecyclerView of Headers groups, with three buttons that regroup the same
 * data by date, by subject or by importance. Each loader clears the shared static listarry_Header,
 * refills it from DbHelper, shows or hides the empty-state layout, then notifies the adapter that
 * onCreateView built over that same list. A button click restyles the three buttons so the pressed
 * one is highlighted, then calls the matching loader. onCreateView loads the date grouping first.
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

public class NowPgerWorksFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public ImageView ads;
    /**
     * Static, so shared by every instance. The adapter is built over listarry_Header, so the
     * loaders below clear and refill it in place instead of assigning a new list.
     */
    public static List<Headers> listarry_Header = new ArrayList<>();
    Button btn_datetake_now_works, btn_material_now_work, btn_most_now_work;
    RecyclerView Recycler_now_pager_works;
    LinearLayout empty;
    private HeaderNowFinshAdapter Adapter_Header;
    private LinearLayoutManager layoutManager_Nowworks;
    private String mParam1;
    private String mParam2;
    /**
     * listarry_Exams and listarry_Lecture are passed, empty, as the exam and lecture lists of
     * every Headers this fragment builds.
     */
    List<Homework> listarry_Homework_em = new ArrayList<>();
    List<Homework> listarry_Homework = new ArrayList<>();
    List<Homework> listarry_Homework2 = new ArrayList<>();
    List<Subjects> listarry_Subject = new ArrayList<>();
    List<Exams> listarry_Exams = new ArrayList<>();
    List<Lecture> listarry_Lecture = new ArrayList<>();

    public NowPgerWorksFragment() {
        // Required empty public constructor
    }

    public static NowPgerWorksFragment newInstance(String param1, String param2) {
        NowPgerWorksFragment fragment = new NowPgerWorksFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_now_pger_works, container, false);

        ads = (ImageView) view.findViewById(R.id.ads);
        Utils.setAds(getContext(), ads);
        btn_datetake_now_works = (Button) view.findViewById(R.id.btn_datetake_now_works);
        btn_material_now_work = (Button) view.findViewById(R.id.btn_material_now_work);
        btn_most_now_work = (Button) view.findViewById(R.id.btn_most_now_work);
        empty = (LinearLayout) view.findViewById(R.id.empty);

        Recycler_now_pager_works = (RecyclerView) view.findViewById(R.id.Recycler_now_pager_works);
        Recycler_now_pager_works.setNestedScrollingEnabled(false);
        Recycler_now_pager_works.setFocusable(false);

        // A grid with a span count of 1 in vertical orientation lays the groups out as a single
        // column.
        layoutManager_Nowworks = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        Recycler_now_pager_works.setHasFixedSize(true);

        Recycler_now_pager_works.setLayoutManager(layoutManager_Nowworks);

        // The adapter and the empty layout must both be bound before initialMediaList_date runs,
        // because every loader touches both.
        Adapter_Header = new HeaderNowFinshAdapter(listarry_Header, getContext());
        Recycler_now_pager_works.setAdapter(Adapter_Header);
        initialMediaList_date();

        // Each handler gives its own button white text and the buttondargblue background and
        // resets the other two to colortext and buttoncolorrno, so exactly one button appears
        // selected.
        btn_datetake_now_works.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_datetake_now_works.setTextColor(getResources().getColor(R.color.colorWhite));
                btn_material_now_work.setTextColor(getResources().getColor(R.color.colortext));
                btn_most_now_work.setTextColor(getResources().getColor(R.color.colortext));

                btn_datetake_now_works.setBackgroundResource(R.drawable.buttondargblue);
                btn_material_now_work.setBackgroundResource(R.drawable.buttoncolorrno);
                btn_most_now_work.setBackgroundResource(R.drawable.buttoncolorrno);

                initialMediaList_date();
            }
        });

        btn_material_now_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_datetake_now_works.setTextColor(getResources().getColor(R.color.colortext));
                btn_material_now_work.setTextColor(getResources().getColor(R.color.colorWhite));
                btn_most_now_work.setTextColor(getResources().getColor(R.color.colortext));

                btn_datetake_now_works.setBackgroundResource(R.drawable.buttoncolorrno);
                btn_material_now_work.setBackgroundResource(R.drawable.buttondargblue);
                btn_most_now_work.setBackgroundResource(R.drawable.buttoncolorrno);

                initialMediaList_subject();
            }
        });

        btn_most_now_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_datetake_now_works.setTextColor(getResources().getColor(R.color.colortext));
                btn_material_now_work.setTextColor(getResources().getColor(R.color.colortext));
                btn_most_now_work.setTextColor(getResources().getColor(R.color.colorWhite));

                btn_datetake_now_works.setBackgroundResource(R.drawable.buttoncolorrno);
                btn_material_now_work.setBackgroundResource(R.drawable.buttoncolorrno);
                btn_most_now_work.setBackgroundResource(R.drawable.buttondargblue);

                initialMediaList_most();
            }
        });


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

    /**
     * DbHelper returns ready-made Headers for the date grouping, so they are copied into the
     * shared list unchanged.
     */
    void initialMediaList_date() {

        listarry_Header.clear();

        listarry_Header.addAll(DbHelper.getInstance(getContext()).getHomeworkByDate());


        // The empty layout is visible only when no group was added, and the same check ends each
        // loader.
        if (listarry_Header.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }

        Adapter_Header.notifyDataSetChanged();

    }

    /**
     * Runs one homework query per subject and skips subjects with no homework. For example, three
     * subjects where one has no homework give two groups, each built with type 2 and that
     * subject's name and color.
     */
    void initialMediaList_subject() {
        listarry_Header.clear();

        List<Subjects>subjects=DbHelper.getInstance(getContext()).getSubjects();
        for (int i = 0; i < subjects.size(); i++) {
            List<Homework> homework= DbHelper.getInstance(getContext()).getHomeworkBySubjectId(subjects.get(i).getId());
            if(homework.size()!=0) {
                listarry_Header.add(new Headers(2, subjects.get(i).getName(), subjects.get(i).getColor(),
                        homework, listarry_Exams, listarry_Lecture));
            }
        }

        if (listarry_Header.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }

        Adapter_Header.notifyDataSetChanged();

    }


    /**
     * Queries importance levels 1, 2 and 3 in that order, adding R.string.high, R.string.Medium
     * and R.string.Normal groups with type 1 and an empty color. Levels with no homework are
     * skipped, so the list can hold zero to three groups.
     */
    void initialMediaList_most() {
        listarry_Header.clear();

        List<Homework> homework1 = DbHelper.getInstance(getContext()).getHomeworkByImportance(1);
        if (homework1.size() != 0) {
            listarry_Header.add(new Headers(1, getResources().getString(R.string.high),
                    "", homework1, listarry_Exams, listarry_Lecture));
        }

        List<Homework> homework2 = DbHelper.getInstance(getContext()).getHomeworkByImportance(2);
        if (homework2.size() != 0) {
            listarry_Header.add(new Headers(1, getResources().getString(R.string.Medium),
                    "", homework2, listarry_Exams, listarry_Lecture));
        }

        List<Homework> homework3 = DbHelper.getInstance(getContext()).getHomeworkByImportance(3);
        if (homework3.size() != 0) {
            listarry_Header.add(new Headers(1, getResources().getString(R.string.Normal),
                    "", homework3, listarry_Exams, listarry_Lecture));
        }
        if (listarry_Header.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }

        // The list was changed in place rather than replaced, so the adapter, which still holds
        // the same instance, sees the new groups once notified.
        Adapter_Header.notifyDataSetChanged();

    }
}
