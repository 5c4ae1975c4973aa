/*
 * Supplies a three-page ViewPager of task lists: HomeworkPagerTasksFragment at position 0,
 * TablePagerTasksFragment at 1 and ExamPagerTasksFragment at 2, each a new fragment with no
 * arguments.
 */
package com.zaltetor.Adptar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zaltetor.fragment.ExamPagerTasksFragment;
import com.zaltetor.fragment.HomeworkPagerTasksFragment;
import com.zaltetor.fragment.TablePagerTasksFragment;

public class AdptarPagerTasks extends FragmentStatePagerAdapter {


    public AdptarPagerTasks(FragmentManager fm) {
        super(fm);

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate all three pages, so each
        // list is built anew after the data changes.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        if (position == 0) {
            HomeworkPagerTasksFragment homework_pager_tasksFragmentFragment = new HomeworkPagerTasksFragment();
            fragment = homework_pager_tasksFragmentFragment;

        }
        if (position == 1) {
            TablePagerTasksFragment table_pager_tasksFragment = new TablePagerTasksFragment();
            fragment = table_pager_tasksFragment;
        }
        if (position == 2) {
            ExamPagerTasksFragment exam_pager_tasksFragment = new ExamPagerTasksFragment();
            fragment = exam_pager_tasksFragment;

        }
        // Positions outside 0 to 2 return null, and getCount limits the pager to three pages.
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }


}
