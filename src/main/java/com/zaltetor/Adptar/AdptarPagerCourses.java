/*
 * Supplies a two-page ViewPager for one subject: page 0 is a TablePagerCoursesFragment and every
 * other position a HomeworkPagerCoursesFragment.
 */
package com.zaltetor.Adptar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zaltetor.fragment.HomeworkPagerCoursesFragment;
import com.zaltetor.fragment.TablePagerCoursesFragment;
import com.zaltetor.model.Subjects;

public class AdptarPagerCourses extends FragmentStatePagerAdapter {
   Subjects subject;


    public AdptarPagerCourses(FragmentManager fm, Subjects subject1) {
        super(fm);

        subject = subject1;

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild both pages through getItem, which
        // assigns the subject again.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            TablePagerCoursesFragment table_pager_coursesFragment = new TablePagerCoursesFragment();
            // subjects is a static field of the fragment class, so every instance of it sees the
            // subject assigned most recently, not one tied to this page.
            TablePagerCoursesFragment.subjects = subject;
            return table_pager_coursesFragment;
        } else {
            HomeworkPagerCoursesFragment homework_pager_coursesFragment = new HomeworkPagerCoursesFragment();
            HomeworkPagerCoursesFragment.subjects = subject;
            return homework_pager_coursesFragment;

        }


    }

    @Override
    public int getCount() {
        return 2;
    }
}
