/*
 * Shows a card with three create actions, for homework, for a lecture and for an exam, and slides
 * the card into place when the view is built. Each button closes this menu through onBackPressed
 * and then opens a full screen through HomeworkActivity.replaceFragment_full. The lecture and exam
 * buttons both open SelectCourseFragment and tell the two flows apart by the flag they set on it
 * before it is shown. The host context must be a HomeworkActivity, because every handler casts to
 * it.
 */
package com.zaltetor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;

public class MainCreateFragment extends Fragment{


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    RelativeLayout btn_create_homework_main,btn_create_class_main ,btn_create_exam_main;
    CardView card_show ;

    private String mParam1;
    private String mParam2;



    public MainCreateFragment() {
        // Required empty public constructor
    }

    public static MainCreateFragment newInstance(String param1, String param2) {
        MainCreateFragment fragment = new MainCreateFragment();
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
        View v=inflater.inflate(R.layout.fragment_main_create, container, false);


        card_show= (CardView) v.findViewById(R.id.card_show);
        btn_create_exam_main= (RelativeLayout) v.findViewById(R.id.btn_create_exam_main);
        btn_create_class_main= (RelativeLayout) v.findViewById(R.id.btn_create_class_main);
        btn_create_homework_main= (RelativeLayout) v.findViewById(R.id.btn_create_homework_main);

        // Animates translationY to 0 over 400 ms after a 100 ms delay, so the card moves from
        // whatever offset the layout gives it to its laid-out position.
        card_show.animate().setDuration(400).translationY(0).setStartDelay(100).start();

        btn_create_homework_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeworkActivity context = (HomeworkActivity) getContext();
                // Closes this menu before the replacement screen is opened.
                context.onBackPressed();
                context.replaceFragment_full(new CreateHomeworkFragment());

            }
        });

        btn_create_class_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeworkActivity context = (HomeworkActivity) getContext();
                context.onBackPressed();
                SelectCourseFragment fragment=new SelectCourseFragment();
                // The flag is set before replaceFragment_full so SelectCourseFragment already
                // knows it is in the add-lecture flow when it is shown.
                fragment.from_add_new_lecture = true;
                context.replaceFragment_full(fragment);
            }
        });

        btn_create_exam_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeworkActivity context = (HomeworkActivity) getContext();
                context.onBackPressed();
                SelectCourseFragment fragment=new SelectCourseFragment();
                // The exam button reuses SelectCourseFragment and marks the exam flow with
                // from_add_new_exam.
                fragment.from_add_new_exam = true;
                context.replaceFragment_full(fragment);
            }
        });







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
}
