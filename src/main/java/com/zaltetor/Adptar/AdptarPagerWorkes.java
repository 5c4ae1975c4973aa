/*
 * Supplies a two-page ViewPager with NowPgerWorksFragment at position 0 and
 * FinshPagerWorksFragment at position 1, each created fresh.
 */
package com.zaltetor.Adptar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zaltetor.fragment.FinshPagerWorksFragment;
import com.zaltetor.fragment.NowPgerWorksFragment;

public class AdptarPagerWorkes extends FragmentStatePagerAdapter {


    public AdptarPagerWorkes(FragmentManager fm) {
        super(fm);

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged replace both pages with new fragments.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        if (position == 0) {
            NowPgerWorksFragment now_pager_tasksFragmentFragment = new NowPgerWorksFragment();
            fragment = now_pager_tasksFragmentFragment;

        }
        if (position == 1) {
            FinshPagerWorksFragment finsh_pager_worksFragment = new FinshPagerWorksFragment();
            fragment = finsh_pager_worksFragment;
        }
        // Positions other than 0 and 1 return null, and getCount keeps the pager to two pages.
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }


}
