/*
 * Supplies a two-page ViewPager for one date: page 0 is a Table_Pager_CalenderFragment and page 1
 * a Homework_Pager_CalenderFragment, and each page is given the adapter's current date when it is
 * created.
 */
package com.zaltetor.Adptar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zaltetor.fragment.Homework_Pager_CalenderFragment;
import com.zaltetor.fragment.Table_Pager_CalenderFragment;

import java.util.Date;

public class AdptarPagerCalender extends FragmentStatePagerAdapter {
    /**
     * Read only when a page is built, so a new value reaches the pages once the pager is notified
     * and rebuilds them.
     */
    public Date date;

    public AdptarPagerCalender(FragmentManager fm, Date date) {
        super(fm);
        this.date = date;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop every page and call getItem again, so the
        // fresh fragments pick up the current date.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        if (position == 0) {
            Table_Pager_CalenderFragment table_pager_calenderFragment = new Table_Pager_CalenderFragment();
            fragment = table_pager_calenderFragment;
            table_pager_calenderFragment.date = date;


        }
        if (position == 1) {
            Homework_Pager_CalenderFragment homework_pager_calenderFragment = new Homework_Pager_CalenderFragment();
            fragment = homework_pager_calenderFragment;
            homework_pager_calenderFragment.date = date;

        }


        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
