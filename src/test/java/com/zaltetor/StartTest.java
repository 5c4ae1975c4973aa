/*
 * Checks the launch path: starting the app lands on HomeworkActivity with the tasks tab selected,
 * that tab's shadow image visible and the today's-tasks heading among the texts on screen.
 */
package com.zaltetor;

import android.app.Activity;
import android.view.View;

import com.zaltetor.fragment.Tabs.TasksFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void splashOpensHomeworkActivityOnTheTasksTab() throws Exception {
        Activity shown = startApp();
        assertTrue(shown instanceof HomeworkActivity);
        HomeworkActivity home = (HomeworkActivity) shown;
        assertTrue(home.getCurrentFragment_task() instanceof TasksFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_shadwo_tasks).getVisibility());
        assertTrue(texts(home.getWindow().getDecorView()).contains(home.getString(R.string.Tasks_Today)));
    }
}
