/*
 * Lists subjects for picking. The list holds an optional "without subject" entry, then, for each
 * semester with subjects, a header entry followed by its subjects. The caller sets
 * from_add_new_exam or from_add_new_lecture before the view is created, because initialMediaList
 * reads them. The adapter gets this fragment as its ClickedInterface, and clicked() reads the row
 * at the adapter's pos. Depending on the flags, clicked() opens CreateExamFragment or
 * NewClassFragment with that entry. Otherwise it stores the entry in the static selectedSubject,
 * passes it to CreateHomeworkFragment and goes back.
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

import com.zaltetor.Adptar.SelectCourseAdapter;
import com.zaltetor.ClickedInterface;
import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.model.Semester;
import com.zaltetor.model.Subjects;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SelectCourseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SelectCourseFragment extends Fragment implements ClickedInterface {
    ImageView btn_close_selct_course;
    RecyclerView Recycler_select_course;
    /**
     * Static, so it survives between openings; initialMediaList uses it to pre-mark the row. Only
     * the plain homework branch of clicked() writes it.
     */
    public static Subjects selectedSubject;
    private LinearLayoutManager layoutManager_Course;
    /**
     * Shared static list that the adapter is built on; initialMediaList clears and refills it on
     * every view creation.
     */
    public static List<Subjects> listarry_Course = new ArrayList<>();
    private SelectCourseAdapter Adapter_Select_course;
    /**
     * When either flag is true, the "without subject" entry is left out and clicked() opens a new
     * screen instead of returning a subject.
     */
    public  boolean from_add_new_exam = false;
    public  boolean from_add_new_lecture = false;



    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    public SelectCourseFragment() {
        // Required empty public constructor
    }


    public static SelectCourseFragment newInstance(String param1, String param2) {
        SelectCourseFragment fragment = new SelectCourseFragment();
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
        View view = inflater.inflate(R.layout.fragment_select_course, container, false);
        btn_close_selct_course = (ImageView) view.findViewById(R.id.btn_close_selct_course);

        btn_close_selct_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkActivity homeworkActivity=(HomeworkActivity)getActivity();
                homeworkActivity.onBackPressed();
            }
        });

        Recycler_select_course = (RecyclerView) view.findViewById(R.id.Recycler_select_course);
        Recycler_select_course.setNestedScrollingEnabled(false);
        Recycler_select_course.setFocusable(false);
        layoutManager_Course = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        Recycler_select_course.setHasFixedSize(true);
        Recycler_select_course.setLayoutManager(layoutManager_Course);


        // Passing this as the ClickedInterface ties row taps to clicked(), which reads
        // Adapter_Select_course.pos.
        Adapter_Select_course = new SelectCourseAdapter(listarry_Course, getContext(),this);
        // Reset to 0 before the list is built. With no earlier match, index 0 is the "without
        // subject" entry in homework mode. In exam or lecture mode it is the first semester
        // header.
        Adapter_Select_course.pos = 0;
        Recycler_select_course.setAdapter(Adapter_Select_course);
        // Must run after the adapter exists, since it writes the adapter's pos and notifies it.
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

    // Builds the list: optional "without subject" entry, then per semester a header entry followed by its subjects
    void initialMediaList() {
        listarry_Course.clear();

        if (!from_add_new_lecture && !from_add_new_exam ){
            // A built entry with -2 as its first value, kept apart from the -1 used for semester
            // headers; it is never read from the database.
            Subjects withoutSubject=new Subjects(-2,getResources().getString(R.string.without_subject),"#000000",-1);
            listarry_Course.add(withoutSubject);
        }
        List<Semester> semesters = DbHelper.getInstance(getContext()).getAllSemester();
        for (int j = 0; j < semesters.size(); j++) {
            List<Subjects> list = DbHelper.getInstance(getContext()).getSubjectsBySemesterId(semesters.get(j).getId());

            // A semester with no subjects gets no header, so empty groups never appear.
            if (list.size() != 0) {
                Subjects header = new Subjects(-1, semesters.get(j).getName(), "#000000", -1);
                listarry_Course.add(header);
                 for (int i = 0; i < list.size(); i++) {
                    listarry_Course.add(list.get(i));
                     if(selectedSubject!=null) {
                         if(selectedSubject.getId()==list.get(i).getId()){
                             // pos becomes the index just added. For example, "without subject" at
                             // 0, a header at 1 and subjects at 2 and 3: if the stored subject is
                             // the second one, pos becomes 3.
                             Adapter_Select_course.pos=listarry_Course.size()-1;
                         }
                     }
                }
            }

        }

        Adapter_Select_course.notifyDataSetChanged();
    }

    @Override
    public void clicked() {


        if(from_add_new_exam){
            // Pops this selector first, then opens the exam screen with the picked entry, so going
            // back from it skips the selector.
            HomeworkActivity activity=((HomeworkActivity) getContext());
            activity.onBackPressed();
            CreateExamFragment createExamFragment=new CreateExamFragment();
            createExamFragment.selectedSubject=listarry_Course.get(Adapter_Select_course.pos);
            activity.replaceFragment_full(createExamFragment);
        }else if(from_add_new_lecture){
            HomeworkActivity activity=((HomeworkActivity) getContext());
            activity.onBackPressed();
            NewClassFragment newClassFragment=new NewClassFragment();
            newClassFragment.selectedSubject=listarry_Course.get(Adapter_Select_course.pos);
            activity.replaceFragment_full(newClassFragment);

        }else {
            // Kept statically so the row is pre-marked the next time this selector opens.
            selectedSubject=(listarry_Course.get(Adapter_Select_course.pos));
            CreateHomeworkFragment.setSubject(selectedSubject);
            HomeworkActivity homeworkActivity = (HomeworkActivity) getActivity();
            homeworkActivity.onBackPressed();
        }

    }

    public void onButtonPressed(Uri uri) {
    }
}
