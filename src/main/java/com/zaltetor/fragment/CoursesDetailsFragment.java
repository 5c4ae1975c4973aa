/*
 * Builds the subject details screen from subject. onCreateView reads it for the header text and
 * for the colour passed to Color.parseColor, then hands it to AdptarPagerCourses so the pages are
 * created under this fragment's child fragment manager. Tab taps only move the pager, and the
 * page-change listener then restyles the header, so a swipe and a tap take the same path to
 * SelctedLectures or SelctedHomework. The back button hands control to the hosting
 * HomeworkActivity.
 */
package com.zaltetor.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.Adptar.AdptarPagerCourses;
import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.model.Subjects;

/**
 * Details of one subject (course): its name and colour, and a two-page pager with the subject's
 * lectures and exams (page 0) and its homework (page 1). The tab header follows the page shown.
 */
public class CoursesDetailsFragment extends Fragment {

    /**
     * Must be set before the view is created.
     */
    public Subjects subject;

    ImageView btn_courses_details_back;
    TextView text_name_courses_details;
    LinearLayout color_courses_details;

    ViewPager view_p_courses;
    AdptarPagerCourses adapter;

    LinearLayout layouttab_lectures_courses;
    LinearLayout layouttab_homework_courses;

    ImageView img_shadwo_lectures_courses;
    ImageView img_shadwo_homework_courses;

    TextView text_tab_lectures_courses;
    TextView text_tab_homework_courses;

    public CoursesDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_courses_details, container, false);

        btn_courses_details_back = (ImageView) view.findViewById(R.id.btn_courses_details_back);
        text_name_courses_details = (TextView) view.findViewById(R.id.text_name_courses_details);
        color_courses_details = (LinearLayout) view.findViewById(R.id.color_courses_details);

        text_name_courses_details.setText(subject.getName());
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without the leading #. The stored colour must therefore be in #RRGGBB or #AARRGGBB
        // form, or the view is never built.
        color_courses_details.setBackgroundColor(Color.parseColor(subject.getColor()));

        layouttab_lectures_courses = (LinearLayout) view.findViewById(R.id.layouttab_lectures_courses);
        layouttab_homework_courses = (LinearLayout) view.findViewById(R.id.layouttab_homework_courses);

        img_shadwo_lectures_courses = (ImageView) view.findViewById(R.id.img_shadwo_lectures_courses);
        img_shadwo_homework_courses = (ImageView) view.findViewById(R.id.img_shadwo_homework_courses);

        text_tab_lectures_courses = (TextView) view.findViewById(R.id.text_tab_lectures_courses);
        text_tab_homework_courses = (TextView) view.findViewById(R.id.text_tab_homework_courses);

        view_p_courses = (ViewPager) view.findViewById(R.id.view_p_courses);
        // The child fragment manager ties the two pages to this fragment, so they are torn down
        // with it when it is popped rather than left in the activity's manager.
        adapter = new AdptarPagerCourses(getChildFragmentManager(), subject);
        view_p_courses.setAdapter(adapter);
        // ViewPager calls onPageSelected only when the page changes, not for the page shown at
        // first. The header's starting look therefore comes from the layout itself until the first
        // swipe or tap.
        view_p_courses.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Page 0 is lectures and exams, page 1 is homework. The tab clicks below use the
            // same indices.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    SelctedLectures();
                }
                if (position == 1) {
                    SelctedHomework();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        layouttab_lectures_courses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCurrentItem moves to the page and fires onPageSelected only if the page
                // really changes. Tapping the tab already shown therefore changes nothing.
                view_p_courses.setCurrentItem(0);
            }
        });

        layouttab_homework_courses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_p_courses.setCurrentItem(1);
            }
        });

        // The host is cast to HomeworkActivity, so hosting this fragment anywhere else throws
        // ClassCastException on the first tap.
        btn_courses_details_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeworkActivity) getActivity()).onBackPressed();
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

    /**
     * Exactly one tab shows its shadow and the active colour. The other shadow is INVISIBLE, so
     * the header does not shift.
     */
    private void SelctedLectures() {
        img_shadwo_lectures_courses.setVisibility(View.VISIBLE);
        img_shadwo_homework_courses.setVisibility(View.INVISIBLE);

        text_tab_lectures_courses.setTextColor(getResources().getColor(R.color.colortext));
        text_tab_homework_courses.setTextColor(getResources().getColor(R.color.colortextnotactive));
    }

    /**
     * Mirror of SelctedLectures for page 1, with the shadow visibility and the text colours
     * swapped.
     */
    private void SelctedHomework() {
        img_shadwo_lectures_courses.setVisibility(View.INVISIBLE);
        img_shadwo_homework_courses.setVisibility(View.VISIBLE);

        text_tab_lectures_courses.setTextColor(getResources().getColor(R.color.colortextnotactive));
        text_tab_homework_courses.setTextColor(getResources().getColor(R.color.colortext));
    }

}
