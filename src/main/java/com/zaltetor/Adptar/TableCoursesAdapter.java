/*
 * Binds each Lecture to a course card in the list_table_courses layout showing its name, its start
 * and end time, and a row of seven day icons and labels. One colour, given by the caller, marks
 * the card, the name and the days the lecture meets. The time format's locale comes from the
 * "language_app" Hawk value. The click listener is set first and opens a ClassDetailsFragment for
 * the tapped lecture through the HomeworkActivity, which must be the constructor's Context.
 */
package com.zaltetor.Adptar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.fragment.ClassDetailsFragment;
import com.zaltetor.model.Lecture;
import com.orhanobut.hawk.Hawk;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class TableCoursesAdapter extends RecyclerView.Adapter<ListNewsViewHolder_Table_courses> {
    /**
     * Kept at 0 here, because this adapter's click handler never sets it.
     */
    public int pos = 0;
    private List<Lecture> articleList;
    private Context context;
    /**
     * Public, so a caller can change it; rows pick up the new value only when they are next bound.
     */
    public String color;

    public TableCoursesAdapter(List<Lecture> articleList, Context context, String color) {
        this.articleList = articleList;
        this.context = context;
        this.color = color;
    }

    @Override
    public ListNewsViewHolder_Table_courses onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.list_table_courses, viewGroup, false);
        return new ListNewsViewHolder_Table_courses(view);
    }

    @Override
    public void onBindViewHolder(ListNewsViewHolder_Table_courses listNewsViewHolder, final int i) {

        // The listener is replaced on each bind and captures that bind's position i, so a reused
        // row opens the lecture it currently shows.
        listNewsViewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClassDetailsFragment classDetailsFragment = new ClassDetailsFragment();
                classDetailsFragment.lecture = articleList.get(i);
                // Throws ClassCastException on click if the constructor was given a Context that
                // is not a HomeworkActivity.
                HomeworkActivity homeworkActivity = (HomeworkActivity) context;
                homeworkActivity.replaceFragment_full(classDetailsFragment);


            }
        });


        // mutate() keeps the tint on this copy; the day icons share the drawable's state and would
        // all show the colour, days of the lecture or not.
        Drawable unwrappedDrawable = AppCompatResources.getDrawable(context, R.drawable.layout_day_notactive).mutate();
        Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
        DrawableCompat.setTint(wrappedDrawable, Color.parseColor(color));


        listNewsViewHolder.lecture_name.setText(articleList.get(i).getName());
        // color must be a string Color.parseColor accepts, or this bind throws
        // IllegalArgumentException.
        listNewsViewHolder.lecture_name.setTextColor(Color.parseColor(color));
        // The "language_app" key must exist in Hawk, since toString is called on the stored value.
        String locale_language = Hawk.get("language_app").toString();
        DateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.forLanguageTag(locale_language));
        String start = timeFormat.format(articleList.get(i).getStart_time());
        String end = timeFormat.format(articleList.get(i).getEnd_time());
        // A lecture from 08:30 to 10:00 shows "08:30 AM - 10:00 AM" under an English tag.
        String fromTo = start + " - " + end;
        listNewsViewHolder.from_to.setText(fromTo);
        // The card, the name and the active days all use this single colour.
        listNewsViewHolder.cv.setCardBackgroundColor(Color.parseColor(color));

        // getDays must not be null. Each digit 1 to 7 found anywhere in the string highlights its
        // icon and label, so "135" colours l1/d1, l3/d3 and l5/d5. Repeated digits change nothing,
        // and other characters are ignored. The other days get the layout's inactive look back, so
        // a recycled row shows only its own lecture's days.
        String d = articleList.get(i).getDays();
        // Read once per bind and reused by all seven inactive branches.
        int notActive = context.getResources().getColor(R.color.colortextnotactive);
        // contains tests for the digit as a substring, so its position in the string does not
        // matter.
        if (d.contains("1")) {
            // ImageView.setColorFilter(int) tints the icon in SRC_ATOP mode, replacing its colour
            // while keeping its shape.
            listNewsViewHolder.l1.setColorFilter(Color.parseColor(color));
            listNewsViewHolder.d1.setTextColor(Color.parseColor(color));
        } else {
            // Removing the filter returns the icon to the drawable's own colour.
            listNewsViewHolder.l1.clearColorFilter();
            listNewsViewHolder.d1.setTextColor(notActive);
        }

        // Day 2 follows the same rule with l2 and d2; each day is tested on its own, so any mix of
        // days can be active.
        if (d.contains("2")) {
            listNewsViewHolder.l2.setColorFilter(Color.parseColor(color));
            listNewsViewHolder.d2.setTextColor(Color.parseColor(color));

        } else {
            listNewsViewHolder.l2.clearColorFilter();
            listNewsViewHolder.d2.setTextColor(notActive);
        }
        if (d.contains("3")) {
            listNewsViewHolder.l3.setColorFilter(Color.parseColor(color));
            listNewsViewHolder.d3.setTextColor(Color.parseColor(color));

        } else {
            listNewsViewHolder.l3.clearColorFilter();
            listNewsViewHolder.d3.setTextColor(notActive);
        }
        if (d.contains("4")) {
            listNewsViewHolder.l4.setColorFilter(Color.parseColor(color));
            listNewsViewHolder.d4.setTextColor(Color.parseColor(color));

        } else {
            listNewsViewHolder.l4.clearColorFilter();
            listNewsViewHolder.d4.setTextColor(notActive);
        }
        // For days "5" only, this branch and none of the others takes the colour.
        if (d.contains("5")) {
            listNewsViewHolder.l5.setColorFilter(Color.parseColor(color));
            listNewsViewHolder.d5.setTextColor(Color.parseColor(color));


        } else {
            listNewsViewHolder.l5.clearColorFilter();
            listNewsViewHolder.d5.setTextColor(notActive);
        }
        if (d.contains("6")) {
            listNewsViewHolder.l6.setColorFilter(Color.parseColor(color));
            listNewsViewHolder.d6.setTextColor(Color.parseColor(color));

        } else {
            listNewsViewHolder.l6.clearColorFilter();
            listNewsViewHolder.d6.setTextColor(notActive);
        }
        // Digit 7 is the last one tested.
        if (d.contains("7")) {
            listNewsViewHolder.l7.setColorFilter(Color.parseColor(color));
            listNewsViewHolder.d7.setTextColor(Color.parseColor(color));


        } else {
            listNewsViewHolder.l7.clearColorFilter();
            listNewsViewHolder.d7.setTextColor(notActive);
        }


    }


    @Override
    public int getItemCount() {
        // One card per lecture; an empty list shows no cards.
        return articleList.size();
    }
}
