/*
 * Shows a three-page task pager for homework, table and exam, with a header tab for each page and
 * an ad image. A header tap moves the pager. The pager's onPageSelected picks the matching Selcted
 * method, which reloads the ad and restyles all three headers so that exactly one looks active.
 * The pager adapter is a public static field replaced by each onCreateView.
 */
package com.zaltetor.fragment.Tabs;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.Adptar.AdptarPagerTasks;
import com.zaltetor.Helper.Utils;
import com.zaltetor.R;

public class TasksFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    ViewPager view_p_tasks;
    /**
     * Static, so other classes reach the adapter of the most recent view; it is bound to that
     * view's child fragment manager.
     */
    public static AdptarPagerTasks adapter;

    LinearLayout layouttab_homework;
    LinearLayout layouttab_table;
    LinearLayout layouttab_exam;

    ImageView img_shadwo_homework;
    ImageView img_shadwo_table;
    ImageView img_shadwo_exam;

    TextView text_tab_homework;
    TextView text_tab_table;
    TextView text_tab_exam;

    /**
     * Replaced on each onCreateView. The Selcted methods reload the ad into whichever image this
     * currently points to.
     */
    public ImageView ads;


    public TasksFragment() {
        // Required empty public constructor
    }


    /**
     * Puts both strings into the arguments so they come back when the system recreates the
     * fragment with its empty constructor.
     */
    public static TasksFragment newInstance(String param1, String param2) {
        TasksFragment fragment = new TasksFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as after the plain constructor, both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tasks, container, false);
        ads = (ImageView) view.findViewById(R.id.ads);
        // First ad load; every later page switch reloads it through the Selcted methods.
        Utils.setAds(getContext(), ads);
        layouttab_homework = (LinearLayout) view.findViewById(R.id.layouttab_homework);
        layouttab_table = (LinearLayout) view.findViewById(R.id.layouttab_table);
        layouttab_exam = (LinearLayout) view.findViewById(R.id.layouttab_exam);

        img_shadwo_homework = (ImageView) view.findViewById(R.id.img_shadwo_homework);
        img_shadwo_table = (ImageView) view.findViewById(R.id.img_shadwo_table);
        img_shadwo_exam = (ImageView) view.findViewById(R.id.img_shadwo_exam);

        text_tab_homework = (TextView) view.findViewById(R.id.text_tab_homework);
        text_tab_table = (TextView) view.findViewById(R.id.text_tab_table);
        text_tab_exam = (TextView) view.findViewById(R.id.text_tab_exam);


        view_p_tasks = (ViewPager) view.findViewById(R.id.view_p_tasks);
        adapter = new AdptarPagerTasks(getChildFragmentManager());
        view_p_tasks.setAdapter(adapter);
        view_p_tasks.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 0 is homework, 1 table and 2 exam, the same order the tab clicks below use;
                // other positions change nothing.
                if (position == 0) {
                    SelctedHomework();
                }
                if (position == 1) {
                    SelctedTable();
                }
                if (position == 2) {
                    SelctedExame();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        layouttab_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps only change the pager position; the header look is updated by
                // onPageSelected.
                view_p_tasks.setCurrentItem(0);
            }
        });

        layouttab_table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                view_p_tasks.setCurrentItem(1);
            }
        });

        layouttab_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                view_p_tasks.setCurrentItem(2);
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
     * Sets every shadow and text color, not only the ones that changed, so the headers end up
     * consistent whatever page came before. INVISIBLE keeps the hidden shadows' space so the
     * headers don't shift.
     */
    private void SelctedHomework() {
        Utils.setAds(getContext(), ads);
        img_shadwo_homework.setVisibility(View.VISIBLE);
        img_shadwo_table.setVisibility(View.INVISIBLE);
        img_shadwo_exam.setVisibility(View.INVISIBLE);

        text_tab_homework.setTextColor(getResources().getColor(R.color.colortext));
        text_tab_table.setTextColor(getResources().getColor(R.color.colortextnotactive));
        text_tab_exam.setTextColor(getResources().getColor(R.color.colortextnotactive));
    }

    /**
     * Activates the table header for page 1.
     */
    private void SelctedTable() {
        Utils.setAds(getContext(), ads);
        img_shadwo_homework.setVisibility(View.INVISIBLE);
        img_shadwo_table.setVisibility(View.VISIBLE);
        img_shadwo_exam.setVisibility(View.INVISIBLE);

        text_tab_homework.setTextColor(getResources().getColor(R.color.colortextnotactive));
        text_tab_table.setTextColor(getResources().getColor(R.color.colortext));
        text_tab_exam.setTextColor(getResources().getColor(R.color.colortextnotactive));
    }


    /**
     * Activates the exam header for page 2.
     */
    private void SelctedExame() {
        Utils.setAds(getContext(), ads);
        img_shadwo_homework.setVisibility(View.INVISIBLE);
        img_shadwo_table.setVisibility(View.INVISIBLE);
        img_shadwo_exam.setVisibility(View.VISIBLE);

        text_tab_homework.setTextColor(getResources().getColor(R.color.colortextnotactive));
        text_tab_table.setTextColor(getResources().getColor(R.color.colortextnotactive));
        text_tab_exam.setTextColor(getResources().getColor(R.color.colortext));
    }


}
