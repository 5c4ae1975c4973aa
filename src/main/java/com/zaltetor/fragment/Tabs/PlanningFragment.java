/*
 * Shows a three-page planning pager with a header tab for each page and an ad image. Tapping a
 * header moves the pager. The pager's onPageSelected then calls one of the three Selcted methods,
 * which reloads the ad, shows only the chosen header's shadow and gives its text the active color.
 * The shadow images are static fields, so after each onCreateView they point at that view's
 * images.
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

import com.zaltetor.Adptar.AdptarPagerPlanning;
import com.zaltetor.Helper.Utils;
import com.zaltetor.R;

public class PlanningFragment extends Fragment {
    /**
     * For Layout
     **/
    LinearLayout layouttab_class;
    LinearLayout layouttab_holidays;
    LinearLayout layouttab_teachers;

    /**
     * Static, unlike the other header views, so they are shared across instances and replaced by
     * every onCreateView.
     */
    public static ImageView img_shadwo_class;
    public static ImageView img_shadwo_holidays;
    public static ImageView img_shadwo_teachers;

    TextView text_tab_class;
    TextView text_tab_holidays;
    TextView text_tab_teachers;

    ViewPager view_p_planning;
    /**
     * Replaced on each onCreateView. The page-switch handlers reload the ad into whichever image
     * this currently points to.
     */
    public ImageView ads;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    public PlanningFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both strings as arguments so that they survive the system recreating the fragment
     * through its empty constructor.
     */
    public static PlanningFragment newInstance(String param1, String param2) {
        PlanningFragment fragment = new PlanningFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, as after the plain constructor, both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_planning, container, false);

        ads = (ImageView) view.findViewById(R.id.ads);
        // Loads the ad when the view is built; every page switch loads it again.
        Utils.setAds(getContext(), ads);
        layouttab_class = (LinearLayout) view.findViewById(R.id.layouttab_class);
        layouttab_holidays = (LinearLayout) view.findViewById(R.id.layouttab_holidays);
        layouttab_teachers = (LinearLayout) view.findViewById(R.id.layouttab_teachers);

        img_shadwo_class = (ImageView) view.findViewById(R.id.img_shadwo_class);
        img_shadwo_holidays = (ImageView) view.findViewById(R.id.img_shadwo_holidays);
        img_shadwo_teachers = (ImageView) view.findViewById(R.id.img_shadwo_teachers);

        text_tab_class = (TextView) view.findViewById(R.id.text_tab_class);
        text_tab_holidays = (TextView) view.findViewById(R.id.text_tab_holidays);
        text_tab_teachers = (TextView) view.findViewById(R.id.text_tab_teachers);

        view_p_planning = (ViewPager) view.findViewById(R.id.view_p_planning);
        // Kept as a local, unlike the static adapters of the other tab screens; only the pager
        // holds it.
        AdptarPagerPlanning adapter_pager = new AdptarPagerPlanning(getChildFragmentManager());
        view_p_planning.setAdapter(adapter_pager);
        view_p_planning.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Position 0 is class, 1 holidays and 2 teachers, the same order the tab clicks
                // below use; any other position changes nothing.
                if (position == 0) {
                    SelctedClass();
                }
                if (position == 1) {
                    SelctedHolidays();
                }
                if (position == 2) {
                    Selctedteachers();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        layouttab_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps only move the pager; styling follows through onPageSelected.
                view_p_planning.setCurrentItem(0);
            }
        });

        layouttab_holidays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_p_planning.setCurrentItem(1);
            }
        });

        layouttab_teachers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_p_planning.setCurrentItem(2);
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
     * Each Selcted method sets all three shadows and all three text colors, so the result does not
     * depend on which page was active before. Hidden shadows use INVISIBLE, which keeps their
     * layout space so the headers don't shift.
     */
    private void SelctedClass() {
        Utils.setAds(getContext(), ads);
        img_shadwo_class.setVisibility(View.VISIBLE);
        img_shadwo_holidays.setVisibility(View.INVISIBLE);
        img_shadwo_teachers.setVisibility(View.INVISIBLE);

        text_tab_class.setTextColor(getResources().getColor(R.color.colortext));
        text_tab_holidays.setTextColor(getResources().getColor(R.color.colortextnotactive));
        text_tab_teachers.setTextColor(getResources().getColor(R.color.colortextnotactive));

    }

    /**
     * Activates the holidays header for page 1 and hides the class and teachers shadows.
     */
    private void SelctedHolidays() {
        Utils.setAds(getContext(), ads);
        img_shadwo_class.setVisibility(View.INVISIBLE);
        img_shadwo_holidays.setVisibility(View.VISIBLE);
        img_shadwo_teachers.setVisibility(View.INVISIBLE);

        text_tab_class.setTextColor(getResources().getColor(R.color.colortextnotactive));
        text_tab_holidays.setTextColor(getResources().getColor(R.color.colortext));
        text_tab_teachers.setTextColor(getResources().getColor(R.color.colortextnotactive));

    }


    /**
     * Activates the teachers header for page 2.
     */
    private void Selctedteachers() {
        Utils.setAds(getContext(), ads);
        img_shadwo_class.setVisibility(View.INVISIBLE);
        img_shadwo_holidays.setVisibility(View.INVISIBLE);
        img_shadwo_teachers.setVisibility(View.VISIBLE);

        text_tab_class.setTextColor(getResources().getColor(R.color.colortextnotactive));
        text_tab_holidays.setTextColor(getResources().getColor(R.color.colortextnotactive));
        text_tab_teachers.setTextColor(getResources().getColor(R.color.colortext));

    }
}
