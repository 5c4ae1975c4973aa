/*
 * An app widget provider that shows the entries from DbHelper.getScedualByDate2 in three row slots
 * and steps through them in pages of three. updateAppWidget builds a first view that sets only row
 * visibility and the tap target. It then replaces the static runnable and restarts a background
 * thread that posts that runnable to the static Handler every five seconds. Each run queries the
 * database again, fills the slots for the current page, moves the static page counter on and
 * pushes the result to every widget of this provider. The static fields are shared by all
 * instances, and onDisabled stops the thread and clears queued posts.
 */
package com.zaltetor;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;

import com.zaltetor.database.DbHelper;
import com.zaltetor.model.ExamsAndLecture;
import com.zaltetor.model.Subjects;
import com.zaltetor.model.Teacher;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Implementation of App Widget functionality.
 */
public class ExamsWidget extends AppWidgetProvider {
    /**
     * Static state shared by every widget instance in the process. page is the page index, and
     * thread is the refresh thread.
     */
    public static Handler mHandler = new Handler();
    /**
     * Assigned by every updateAppWidget call before the posting thread starts, so the thread never
     * posts it while it is still unset.
     */
    public static Runnable runnable;
    public static Thread thread;
    /**
     * Not checked against a list that shrinks: if page points past the end, that run hides every
     * slot and shows the empty view, and the reset below then sends page back to 0.
     */
    public static int page=0;

    /**
     * Rebuilds the widget's views from the schedule and replaces the shared refresh runnable and
     * the posting thread.
     */
    public static void updateAppWidget(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId) {

        // Queried once to size the first view. The runnable ignores this result and queries again
        // on every run.
        final List<ExamsAndLecture>  list = DbHelper.getInstance(context).getScedualByDate2();

        // Construct the RemoteViews object
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.exams_widget);
        // Slots v1 to v3 are shown for as many entries as exist, up to three, so 2 entries show v1
        // and v2 only. Only the empty case touches the empty view; the texts are filled in by the
        // runnable's first run.
        switch (list.size())
        {
            case 0:
                views.setViewVisibility(R.id.v1,View.INVISIBLE);
                views.setViewVisibility(R.id.v2,View.INVISIBLE);
                views.setViewVisibility(R.id.v3,View.INVISIBLE);
                views.setViewVisibility(R.id.empty,View.VISIBLE);
                break;
            case 1:
                views.setViewVisibility(R.id.v1,View.VISIBLE);
                views.setViewVisibility(R.id.v2,View.INVISIBLE);
                views.setViewVisibility(R.id.v3,View.INVISIBLE);
                break;
            case 2:
                views.setViewVisibility(R.id.v1,View.VISIBLE);
                views.setViewVisibility(R.id.v2,View.VISIBLE);
                views.setViewVisibility(R.id.v3,View.INVISIBLE);
                break;
             default:
                 views.setViewVisibility(R.id.v1,View.VISIBLE);
                 views.setViewVisibility(R.id.v2,View.VISIBLE);
                 views.setViewVisibility(R.id.v3,View.VISIBLE);

        }


        // Each run shows the current page of three entries, then advances page. It builds its own views, so
        // they don't pile up the actions of earlier runs, and sends them to every exams widget.
        runnable = new Runnable() {

        public void run() {
            try {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.exams_widget);
                // Empties the list captured from the first query. The slots below read only the
                // fresh list2.
                list.clear();
                // A fresh query on each run, so the widget picks up database changes within about
                // five seconds.
                List<ExamsAndLecture> list2 = DbHelper.getInstance(context).getScedualByDate2();
                // This setting can be changed again by slot 0 below, which shows the empty view
                // whenever the page has no first entry.
                if (list2.size()==0)
                    views.setViewVisibility(R.id.empty,View.VISIBLE);
                else
                    views.setViewVisibility(R.id.empty,View.GONE);

                // show the current page of three entries
                for(int i=(page*3);i<(page*3)+3;i++)
                {

                    // i%3 picks the row slot. For example, page=1 gives i=3,4,5, which fill slots
                    // 0,1,2.
                    switch (i%3)
                    {
                        // Slot 0 is the only slot that also switches the empty view.
                        case 0:
                            // Past the end of the list, so this slot is hidden. For slot 0 this
                            // happens only when the list is empty or when page points past a list
                            // that has shrunk.
                            if (i>=list2.size())
                            {
                                views.setViewVisibility(R.id.v1,View.INVISIBLE);
                                views.setViewVisibility(R.id.empty,View.VISIBLE);
                                break;
                            }
                            views.setViewVisibility(R.id.v1,View.VISIBLE);
                            views.setViewVisibility(R.id.empty,View.GONE);

                            // Looked up for each entry and may be null; the lines below fall back
                            // when it is.
                            Subjects subjects = DbHelper.getInstance(context).getSubjectsById(list2.get(i).getSubject_id());
                            // An exam always shows the exam label. Any other entry shows its
                            // subject's name, or the lecture label when no subject row exists.
                            views.setTextViewText(R.id.subject, (list2.get(i).isExam()? context.getString(R.string.exam):subjects==null?context.getString(R.string.lecture):subjects.getName()));
                            // The name falls back to the lecture label and the colour to black
                            // when no subject row is found.
                            views.setTextColor(R.id.subject,Color.parseColor(subjects==null?"#000000":subjects.getColor()));

                            views.setTextViewText(R.id.name,list2.get(i).getName());

                            // A 12-hour clock with an AM/PM marker, in the default locale and time
                            // zone. For example, a start at 14:05 shows as 02:05 PM in an English
                            // locale.
                            DateFormat sdf = new SimpleDateFormat("hh:mm a");
                            String time1 = sdf.format(list2.get(i).getStart_time());
                            String time2 = sdf.format(list2.get(i).getEnd_time());


                            // Shown as start and end joined by a dash, such as 09:00 AM - 10:30
                            // AM.
                            views.setTextViewText(R.id.date,time1+" - "+time2);
                            // INVISIBLE rather than GONE keeps the row's space, so the slots keep
                            // the same layout with or without a location.
                            if (!list2.get(i).getLocation().isEmpty()) {
                                views.setViewVisibility(R.id.location,View.VISIBLE);
                                views.setTextViewText(R.id.location,list2.get(i).getLocation());
                            } else
                                views.setViewVisibility(R.id.location,View.INVISIBLE);



                            // The teacher row also depends on the location test: an entry with an
                            // empty location hides its teacher even when a teacher is set.
                            if (!list2.get(i).getLocation().isEmpty()) {
                                // A null result, meaning no teacher row was found, hides the
                                // teacher view.
                                Teacher teacher = DbHelper.getInstance(context).getTeacherById(list2.get(i).getTeacher_id());
                                if (teacher != null) {
                                    views.setViewVisibility(R.id.teacher,View.VISIBLE);
                                    views.setTextViewText(R.id.teacher,teacher.getName());
                                } else
                                    views.setViewVisibility(R.id.teacher,View.INVISIBLE);
                            }
                            else
                                views.setViewVisibility(R.id.teacher,View.INVISIBLE);
                            break;
                        // Slot 1 fills the views with the 2 suffix the same way slot 0 fills its
                        // own, but it leaves the empty view alone.
                        case 1:
                            if (i>=list2.size())
                            {
                                views.setViewVisibility(R.id.v2,View.INVISIBLE);
                                break;
                            }
                            views.setViewVisibility(R.id.v2,View.VISIBLE);

                            // This is the subject for the second row, with the same null fallbacks
                            // as slot 0.
                            Subjects subjects2 = DbHelper.getInstance(context).getSubjectsById(list2.get(i).getSubject_id());
                            views.setTextViewText(R.id.subject2, (list2.get(i).isExam()? context.getString(R.string.exam):subjects2==null?context.getString(R.string.lecture):subjects2.getName()));
                            views.setTextColor(R.id.subject2,Color.parseColor(subjects2==null?"#000000":subjects2.getColor()));

                            views.setTextViewText(R.id.name2,list2.get(i).getName());

                            DateFormat sdf2 = new SimpleDateFormat("hh:mm a");
                            String time21 = sdf2.format(list2.get(i).getStart_time());
                            String time22 = sdf2.format(list2.get(i).getEnd_time());


                            // The same start and end format as slot 0.
                            views.setTextViewText(R.id.date2,time21+" - "+time22);
                            if (!list2.get(i).getLocation().isEmpty()) {
                                views.setViewVisibility(R.id.location2,View.VISIBLE);
                                views.setTextViewText(R.id.location2,list2.get(i).getLocation());
                            } else
                                views.setViewVisibility(R.id.location2,View.INVISIBLE);



                            // As in slot 0, a teacher is shown only when the entry also has a
                            // location.
                            if (!list2.get(i).getLocation().isEmpty()) {
                                Teacher teacher = DbHelper.getInstance(context).getTeacherById(list2.get(i).getTeacher_id());
                                if (teacher != null) {
                                    views.setViewVisibility(R.id.teacher2,View.VISIBLE);
                                    views.setTextViewText(R.id.teacher2,teacher.getName());
                                } else
                                    views.setViewVisibility(R.id.teacher2,View.INVISIBLE);
                            }
                            else
                                views.setViewVisibility(R.id.teacher2,View.INVISIBLE);
                            break;
                        // Slot 2 fills the views with the 3 suffix, and like slot 1 it leaves the
                        // empty view alone.
                        case 2:
                            if (i>=list2.size())
                            {
                                views.setViewVisibility(R.id.v3,View.INVISIBLE);
                                break;
                            }
                            views.setViewVisibility(R.id.v3,View.VISIBLE);

                            // This is the subject for the third row, with the same null fallbacks
                            // as slot 0.
                            Subjects subjects3 = DbHelper.getInstance(context).getSubjectsById(list2.get(i).getSubject_id());
                            views.setTextViewText(R.id.subject3, (list2.get(i).isExam()? context.getString(R.string.exam):subjects3==null?context.getString(R.string.lecture):subjects3.getName()));
                            views.setTextColor(R.id.subject3,Color.parseColor(subjects3==null?"#000000":subjects3.getColor()));

                            views.setTextViewText(R.id.name3,list2.get(i).getName());

                            DateFormat sdf3 = new SimpleDateFormat("hh:mm a");
                            String time31 = sdf3.format(list2.get(i).getStart_time());
                            String time32 = sdf3.format(list2.get(i).getEnd_time());


                            // The same start and end format as slot 0.
                            views.setTextViewText(R.id.date3,time31+" - "+time32);
                            if (!list2.get(i).getLocation().isEmpty()) {
                                views.setViewVisibility(R.id.location3,View.VISIBLE);
                                views.setTextViewText(R.id.location3,list2.get(i).getLocation());
                            } else
                                views.setViewVisibility(R.id.location3,View.INVISIBLE);



                            // As in the other slots, a teacher is shown only when the entry also
                            // has a location.
                            if (!list2.get(i).getLocation().isEmpty()) {
                                Teacher teacher = DbHelper.getInstance(context).getTeacherById(list2.get(i).getTeacher_id());
                                if (teacher != null) {
                                    views.setViewVisibility(R.id.teacher3,View.VISIBLE);
                                    views.setTextViewText(R.id.teacher3,teacher.getName());
                                } else
                                    views.setViewVisibility(R.id.teacher3,View.INVISIBLE);
                            }
                            else
                                views.setViewVisibility(R.id.teacher3,View.INVISIBLE);
                            break;

                    }
                }
                // With 7 entries, (7-1)/3=2, so page cycles 0,1,2,0 across pages 0–2, 3–5 and 6. Three or
                // fewer entries keep page at 0.
                if (page<((list2.size()-1)/3)&&list2.size()>3)
                    page++;
                else
                    page=0;

                // showNext advances the child shown in R.id.fli only when there is more than one
                // page. With three or fewer entries it stays put.
                if (list2.size()>3)
                    views.showNext(R.id.fli);
                // Set again because this RemoteViews is built from scratch; without it, the pushed
                // views would have no tap target.
                views.setOnClickPendingIntent(R.id.mma,PendingIntent.getActivity(context, 0, new Intent(context,SplashActivity.class), 0));
                // Sends the views to every widget id of this provider, not only the appWidgetId
                // passed in. Any exception in this run is swallowed by the catch, and the next
                // post tries again.
                appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(new ComponentName(context, ExamsWidget.class)), views);
            }catch (Exception e){}
        }
    };
        // Stops the previous call's thread so that only one thread keeps posting.
        if(thread!=null){
            thread.interrupt();
        }
        thread=null;
        // Drops runnables already queued by the earlier thread, including ones that hold an older
        // context or list.
        mHandler.removeCallbacksAndMessages(null);
        // refresh the widget every five seconds
        thread = new Thread(new Runnable() {

        public void run() {
            // The thread reads the static runnable on every post, so it posts whichever runnable
            // was assigned last, every 5 seconds, until it is interrupted.
            while (true)
            {
                try
                {
                    // The runnable runs on the Handler's looper thread, not on this one, so the
                    // database queries and view updates happen there.
                    mHandler.post(runnable);
                    // An interrupt during the sleep, or one already pending when the sleep starts,
                    // throws InterruptedException. The catch then ends the loop.
                    Thread.sleep(5000);

                }
                catch (Exception e)
                {
                    // interrupted: a later call or onDisabled stopped this thread
                    return;
                }
            }
        }
    });
        // Each call starts its own posting thread, after stopping the one the previous call started.
        thread.start();



        Handler h = new Handler();


        // The first view gets the same tap target as each run: it opens SplashActivity with
        // request code 0 and no flags.
        views.setOnClickPendingIntent(R.id.mma,PendingIntent.getActivity(context, 0, new Intent(context,SplashActivity.class), 0));


        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Each id gets its own update; the shared runnable, replaced by every call, refreshes them all.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // With several ids, each call interrupts the thread started by the call before it, so
            // a single posting thread survives the loop and it posts the last runnable.
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }


    /**
     * Nothing is done for each deleted id. The shared thread and page keep serving any widgets
     * that remain, until onDisabled runs.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {

        }
    }

    /**
     * Nothing happens when the first widget is placed; the thread starts with the first
     * updateAppWidget.
     */
    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
        // The last widget is gone: stop the posting thread. The next updateAppWidget starts a new one.
        if(thread!=null){
            thread.interrupt();
        }
        // Also clears posts already queued, so no run fires after the thread stops. The page
        // counter is not reset here.
        mHandler.removeCallbacksAndMessages(null);
    }
}
