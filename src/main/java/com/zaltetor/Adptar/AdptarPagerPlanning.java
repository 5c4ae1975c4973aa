/*
 * Supplies a three-page ViewPager of planning screens: ClassPagerPlanningFragment at position 0,
 * HolidaysPagerPlanningFragment at 1 and TeachersPagerPlanningFragment at 2, each a new fragment
 * with no arguments.
 */
package com.zaltetor.Adptar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaltetor.fragment.ClassPagerPlanningFragment;
import com.zaltetor.fragment.HolidaysPagerPlanningFragment;
import com.zaltetor.fragment.TeachersPagerPlanningFragment;

/**
 * A FragmentPagerAdapter keeps its created fragments in the FragmentManager, and with no
 * getItemPosition override notifyDataSetChanged does not rebuild them.
 */
public class AdptarPagerPlanning extends FragmentPagerAdapter {


    public AdptarPagerPlanning(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        if (position == 0) {
            ClassPagerPlanningFragment class_pager_planningFragment = new ClassPagerPlanningFragment();
            fragment = class_pager_planningFragment;

        }
        if (position == 1) {
            HolidaysPagerPlanningFragment holidays_pager_planningFragment = new HolidaysPagerPlanningFragment();
            fragment = holidays_pager_planningFragment;
        }
        if (position == 2) {
            TeachersPagerPlanningFragment teachers_pager_planningFragment = new TeachersPagerPlanningFragment();
            fragment = teachers_pager_planningFragment;

        }
        // Any position outside 0 to 2 returns null, and getCount keeps the pager to those three.
        return fragment;


    }

    @Override
    public int getCount() {
        return 3;
    }
}
