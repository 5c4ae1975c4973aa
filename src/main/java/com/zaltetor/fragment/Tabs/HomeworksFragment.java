/*
 * Shows a two-page pager of work lists with a header tab for each page. A tab tap moves the pager
 * to its page. The pager's selection callback then swaps which header shows its shadow and the
 * active text color. The adapter and both header texts are static fields, so every new view
 * replaces the ones reachable from other classes.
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

import com.zaltetor.Adptar.AdptarPagerWorkes;
import com.zaltetor.R;

public class HomeworksFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    ViewPager view_p_works;
    /**
     * Reassigned on each onCreateView with a new adapter bound to this fragment's child fragment
     * manager.
     */
    public static AdptarPagerWorkes adapter;

    LinearLayout layouttab_now_works;
    LinearLayout layouttab_finsh_works;

    ImageView img_shadwo_now_works;
    ImageView img_shadwo_finsh_works;

    /**
     * Static like the adapter; they point to the text views of the most recently created view.
     */
    public static TextView text_tab_now_works;
    public static TextView text_tab_finsh_works;


    public HomeworksFragment() {
        // Required empty public constructor
    }

    public static HomeworksFragment newInstance(String param1, String param2) {
        HomeworksFragment fragment = new HomeworksFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are missing when the plain constructor is used instead of newInstance, and
        // both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_homeworks, container, false);

        layouttab_now_works = (LinearLayout)view.findViewById(R.id.layouttab_now_works);
        layouttab_finsh_works = (LinearLayout)view.findViewById(R.id.layouttab_finsh_works);

        img_shadwo_now_works = (ImageView)view.findViewById(R.id.img_shadwo_now_works);
        img_shadwo_finsh_works = (ImageView)view.findViewById(R.id.img_shadwo_finsh_works);

        text_tab_now_works = (TextView) view.findViewById(R.id.text_tab_now_works);
        text_tab_finsh_works = (TextView)view.findViewById(R.id.text_tab_finsh_works);



        view_p_works = (ViewPager)view.findViewById(R.id.view_p_works);
        // Using the child fragment manager ties the pages' lifecycle to this fragment rather than
        // to the activity.
        adapter = new AdptarPagerWorkes(getChildFragmentManager());
        view_p_works.setAdapter(adapter);
        view_p_works.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the current-works list and page 1 the finished list; other positions
                // change nothing.
                if (position == 0) {
                    SelctedNow();
                }
                if (position == 1) {
                    SelctedFinsh();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        layouttab_now_works.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps only move the pager; the header look is set in onPageSelected.
                view_p_works.setCurrentItem(0);
            }
        });

        layouttab_finsh_works.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_p_works.setCurrentItem(1);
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
     * Activates the header for page 0. The other shadow is INVISIBLE rather than GONE, so both
     * headers keep their size. Unlike the other tab screens, no ad is reloaded here.
     */
    private void SelctedNow() {
        img_shadwo_now_works.setVisibility(View.VISIBLE);
        img_shadwo_finsh_works.setVisibility(View.INVISIBLE);

        text_tab_now_works.setTextColor(getResources().getColor(R.color.colortext));
        text_tab_finsh_works.setTextColor(getResources().getColor(R.color.colortextnotactive));

    }
    /**
     * Mirror of SelctedNow for page 1.
     */
    private void SelctedFinsh() {
        img_shadwo_now_works.setVisibility(View.INVISIBLE);
        img_shadwo_finsh_works.setVisibility(View.VISIBLE);

        text_tab_now_works.setTextColor(getResources().getColor(R.color.colortextnotactive));
        text_tab_finsh_works.setTextColor(getResources().getColor(R.color.colortext));

    }


}
