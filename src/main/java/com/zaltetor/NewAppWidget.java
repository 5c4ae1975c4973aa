/*
 * Shows today's homework on a home-screen widget, three items at a time, and moves through pages
 * of three on a five-second tick. updateAppWidget sets the first view from the item count, then
 * replaces the shared runnable and restarts the single ticker thread. That thread posts the
 * runnable to the static handler every 5000 ms. Each run reads the list again from DbHelper, fills
 * the three slots for the current page, moves the static page index on, and pushes one set of
 * views to every widget of this provider. onUpdate calls updateAppWidget for each id, and
 * onDisabled stops the ticker.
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
import com.zaltetor.model.Homework;
import com.zaltetor.model.Subjects;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Implementation of App Widget functionality.
 */
public class   NewAppWidget extends AppWidgetProvider {

    /**
     * Shared by every widget instance, so there is only one ticker thread and one current runnable
     * per process. The runnable refreshes every widget of this kind.
     */
    public static Thread thread;
    public static Runnable runnable;
    /**
     * Created when the class is initialized, so it posts to the looper of that thread; each tick's
     * run() executes there, not on the ticker thread.
     */
    public static Handler mHandler = new Handler();
    /**
     * Builds the first view for one widget id and restarts the ticker. Only slot visibility and
     * the tap action are set here; names, dates and colors come with the first run of the
     * runnable, which the new thread posts at once.
     */
    public static void updateAppWidget(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId) {


        // Read once for the visibility switch below; each tick queries the list again.
        final List<Homework> HomeworkList = DbHelper.getInstance(context).getTodayHomework2();


        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);


        // Shows one slot per item, up to three. With 2 items, v1 and v2 are visible and v3 is
        // hidden; 3 or more fall to default and show all three. Only the zero case touches
        // R.id.empty.
        switch (HomeworkList.size()) {

            case 0:

                views.setViewVisibility(R.id.v1, View.INVISIBLE);
                views.setViewVisibility(R.id.v2, View.INVISIBLE);
                views.setViewVisibility(R.id.v3, View.INVISIBLE);
                views.setViewVisibility(R.id.empty, View.VISIBLE);

                break;

            case 1:

                views.setViewVisibility(R.id.v1, View.VISIBLE);
                views.setViewVisibility(R.id.v2, View.INVISIBLE);
                views.setViewVisibility(R.id.v3, View.INVISIBLE);

                break;
            case 2:
                views.setViewVisibility(R.id.v1, View.VISIBLE);
                views.setViewVisibility(R.id.v2, View.VISIBLE);
                views.setViewVisibility(R.id.v3, View.INVISIBLE);

                break;
            default:
                views.setViewVisibility(R.id.v1, View.VISIBLE);
                views.setViewVisibility(R.id.v2, View.VISIBLE);
                views.setViewVisibility(R.id.v3, View.VISIBLE);

                break;
        }

        // Each new call replaces the static runnable. Every run builds its own views, so they
        // don't pile up the actions of earlier runs, and sends them to every widget of this kind.
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);

                    // Empties the list captured from the enclosing call; the lookup below declares
                    // a new local with the same name, so the rest of run() reads fresh rows.
                    HomeworkList.clear();

                    List<Homework> HomeworkList = DbHelper.getInstance(context).getTodayHomework2();

                    // A first choice only: slot 0 below sets R.id.empty again for the current
                    // page, so a page with no first item also shows it.
                    if (HomeworkList.size() == 0) {

                        views.setViewVisibility(R.id.empty, View.VISIBLE);


                    } else {

                        views.setViewVisibility(R.id.empty, View.GONE);

                    }


                    // Walks the three list indexes of the current page. With page 1 and 5 items, i
                    // runs 3, 4, 5: item 3 goes to v1, item 4 to v2, and v3 is hidden because 5 is
                    // past the end.
                    for (int i = 0 + (page * 3); i < 3 + (page * 3); i++) {


                        // i % 3 maps the list index to slot v1, v2 or v3.
                        switch (i % 3) {

                            case 0:

                                // An empty first slot means the page holds no items, so the empty
                                // view takes the list's place.
                                if (i >= HomeworkList.size()) {
                                    views.setViewVisibility(R.id.v1, View.INVISIBLE);
                                    views.setViewVisibility(R.id.empty, View.VISIBLE);

                                } else {

                                    views.setViewVisibility(R.id.v1, View.VISIBLE);
                                    views.setViewVisibility(R.id.empty, View.GONE);
                                    // Null when no subject matches the id; the subject text, its
                                    // color and the date background below then fall back to the
                                    // homeworks string and fixed colors.
                                    Subjects OneSubjectSelect = DbHelper.getInstance(context).getSubjectsById(HomeworkList.get(i).getSubject_id());
                                    views.setTextViewText(R.id.name, HomeworkList.get(i).getName());
                                    views.setTextViewText(R.id.desc, HomeworkList.get(i).getDesc());
                                    // 12-hour time with an AM/PM marker, in the default locale.
                                    String DateSTR2 = new SimpleDateFormat("hh:mm a").format(HomeworkList.get(i).getDate());
                                    views.setTextViewText(R.id.date, DateSTR2);
                                    // Importance 1 and 2 get their own icons; any other value uses
                                    // the normal icon.
                                    if (HomeworkList.get(i).getImportance() == 1) {

                                        views.setImageViewResource(R.id.h, R.drawable.ic_high_type);

                                    } else if (HomeworkList.get(i).getImportance() == 2) {

                                        views.setImageViewResource(R.id.h, R.drawable.ic_mi_type);

                                    } else {
                                        views.setImageViewResource(R.id.h, R.drawable.ic_normal_type);

                                    }


                                    views.setTextViewText(R.id.subject, OneSubjectSelect == null ?
                                            context.getResources().getString(R.string.homeworks) :
                                            OneSubjectSelect.getName());


                                    // Color.parseColor throws on a string it can't read. The catch
                                    // at the end of run() then drops this tick's whole update, so
                                    // the widgets keep their earlier content.
                                    views.setTextColor(R.id.subject, Color.parseColor
                                            (OneSubjectSelect == null ? "#000000" : OneSubjectSelect.getColor()));

                                    // Tints the date background by calling the view's
                                    // setColorFilter(int) method by name.
                                    views.setInt(R.id.date_bg, "setColorFilter", Color.parseColor
                                            (OneSubjectSelect == null ? "#57B001" : OneSubjectSelect.getColor()));


                                }

                                break;

                            case 1:

                                // Fills the slot the same way as slot 0, using the second set of
                                // ids, but an empty slot here only hides v2.
                                if (i >= HomeworkList.size()) {
                                    views.setViewVisibility(R.id.v2, View.INVISIBLE);

                                } else {
                                    views.setViewVisibility(R.id.v2, View.VISIBLE);
                                    Subjects OneSubjectSelect = DbHelper.getInstance(context).getSubjectsById(HomeworkList.get(i).getSubject_id());
                                    views.setTextViewText(R.id.name2, HomeworkList.get(i).getName());
                                    views.setTextViewText(R.id.desc2, HomeworkList.get(i).getDesc());
                                    String DateSTR2 = new SimpleDateFormat("hh:mm a").format(HomeworkList.get(i).getDate());
                                    views.setTextViewText(R.id.date2, DateSTR2);


                                    views.setTextViewText(R.id.subject2, OneSubjectSelect == null ?
                                            context.getResources().getString(R.string.homeworks) :
                                            OneSubjectSelect.getName());


                                    views.setTextColor(R.id.subject2, Color.parseColor
                                            (OneSubjectSelect == null ? "#000000" : OneSubjectSelect.getColor()));

                                    views.setInt(R.id.date_bg2, "setColorFilter", Color.parseColor
                                            (OneSubjectSelect == null ? "#57B001" : OneSubjectSelect.getColor()));


                                    if (HomeworkList.get(i).getImportance() == 1) {

                                        views.setImageViewResource(R.id.h2, R.drawable.ic_high_type);

                                    } else if (HomeworkList.get(i).getImportance() == 2) {

                                        views.setImageViewResource(R.id.h2, R.drawable.ic_mi_type);

                                    } else {
                                        views.setImageViewResource(R.id.h2, R.drawable.ic_normal_type);

                                    }


                                }

                                break;
                            case 2:

                                // Third slot, with the same pattern and the third set of ids.
                                if (i >= HomeworkList.size()) {
                                    views.setViewVisibility(R.id.v3, View.INVISIBLE);

                                } else {
                                    views.setViewVisibility(R.id.v3, View.VISIBLE);
                                    Subjects OneSubjectSelect = DbHelper.getInstance(context).getSubjectsById(HomeworkList.get(i).getSubject_id());
                                    views.setTextViewText(R.id.name3, HomeworkList.get(i).getName());
                                    views.setTextViewText(R.id.desc3, HomeworkList.get(i).getDesc());
                                    String DateSTR2 = new SimpleDateFormat("hh:mm a").format(HomeworkList.get(i).getDate());
                                    views.setTextViewText(R.id.date3, DateSTR2);


                                    views.setTextViewText(R.id.subject3, OneSubjectSelect == null ?
                                            context.getResources().getString(R.string.homeworks) :
                                            OneSubjectSelect.getName());


                                    views.setTextColor(R.id.subject3, Color.parseColor
                                            (OneSubjectSelect == null ? "#000000" : OneSubjectSelect.getColor()));

                                    views.setInt(R.id.date_bg3, "setColorFilter", Color.parseColor
                                            (OneSubjectSelect == null ? "#57B001" : OneSubjectSelect.getColor()));


                                    if (HomeworkList.get(i).getImportance() == 1) {

                                        views.setImageViewResource(R.id.h3, R.drawable.ic_high_type);

                                    } else if (HomeworkList.get(i).getImportance() == 2) {

                                        views.setImageViewResource(R.id.h3, R.drawable.ic_mi_type);

                                    } else {
                                        views.setImageViewResource(R.id.h3, R.drawable.ic_normal_type);

                                    }

                                }

                                break;
                            default:
                                //Nothing to do


                                break;

                        }


                    }

                    // Advance to the next page of three, wrapping back to the first after the last filled page
                    if (page < (HomeworkList.size() - 1) / 3) {

                        // (size - 1) / 3 is the last page index. With 7 items it is 2, so page
                        // goes 0, 1, 2 and then back to 0. With 3 or fewer items it is 0, and
                        // Java's truncating division also gives 0 for an empty list, so page stays
                        // 0.
                        if (HomeworkList.size() > 3) {

                            page++;


                        } else {


                            page = 0;
                        }

                    } else {


                        page = 0;
                    }

                    if (HomeworkList.size() > 3) {

                        // Only when there is more than one page is the view at R.id.fli stepped to
                        // its next child, once per tick.
                        views.showNext(R.id.fli);
                    }

                    // Each tick sends a fresh set of views, so the tap action that opens
                    // SplashActivity must be set again here.
                    views.setOnClickPendingIntent(R.id.mma, PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class), 0));
                    // Instruct the widget manager to update the widgets
                    appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(new ComponentName(context, NewAppWidget.class)), views);


                } catch (Exception e) {


                }

            }
        };


        // Interrupting the earlier ticker ends it: its current or next sleep throws, and its loop
        // returns.
        if (thread != null)
            thread.interrupt();

        thread = null;


        // Drops runs the old ticker queued that have not yet executed, so they don't also advance
        // page.
        mHandler.removeCallbacksAndMessages(null);
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {

                        // Reads the static field at each post, so the ticker always runs the
                        // latest runnable. The first post happens at once, before the first sleep.
                        mHandler.post(runnable);
                        Thread.sleep(5000);
                    } catch (Exception e) {
                        // interrupted: a later call or onDisabled stopped this ticker
                        return;
                    }

                }
            }
        });
        // Each call starts its own thread, after stopping the one the previous call started.
        thread.start();

        new Handler();


        // Create an Intent to launch SplashActivity
        Intent intent = new Intent(context, SplashActivity.class);
        // The same tap action each tick sets, applied here for the first update.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        views.setOnClickPendingIntent(R.id.mma, pendingIntent);
        // Tell the AppWidgetManager to perform an update on the current app widget
        appWidgetManager.updateAppWidget(appWidgetId, views);


    }


    /**
     * Index of the page of three that the next run shows. It is shared by all widgets, so every
     * widget pages in step.
     */
    public static int page = 0;

    /**
     * Each updateAppWidget call stops the previous ticker. After the loop, one ticker remains, the
     * one started for the last id, and it refreshes all ids.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // The last widget is gone: stop the ticker. The next updateAppWidget starts a new one.
        if (thread != null)
            thread.interrupt();
        // Also clears queued runs, so no refresh happens after the last widget is removed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
        }
    }
}
