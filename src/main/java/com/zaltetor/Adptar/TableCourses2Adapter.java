/*
 * Binds a list of Exams to rows of the list_table_courses2 layout, each showing the exam's start
 * and end time and its date. One colour, given by the caller, is applied to every card and name
 * view. Both formats use the locale named by the "language_app" Hawk value. Tapping a row sets
 * that Exams object on a new ExamDetailsFragment and shows it through the HomeworkActivity passed
 * in as the Context.
 */
package com.zaltetor.Adptar;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.fragment.ExamDetailsFragment;
import com.zaltetor.model.Exams;
import com.orhanobut.hawk.Hawk;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class TableCourses2Adapter extends RecyclerView.Adapter<ListNewsViewHolder_Table_courses2> {
    public int pos = 0;
    private List<Exams> articleList;
    private Context context;
    /**
     * Shared by every row, so it must be a string Color.parseColor accepts, or each bind throws
     * IllegalArgumentException.
     */
    String color;

    public TableCourses2Adapter(List<Exams> articleList, Context context, String color) {
        this.articleList = articleList;
        this.context = context;
        this.color = color;
    }

    @Override
    public ListNewsViewHolder_Table_courses2 onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.list_table_courses2, viewGroup, false);
        return new ListNewsViewHolder_Table_courses2(view);
    }

    @Override
    public void onBindViewHolder(ListNewsViewHolder_Table_courses2 listNewsViewHolder, final int i) {

        // Read again on every bind, so a changed language shows on rows bound afterwards.
        String locale_language = Hawk.get("language_app").toString();
        // timeFormat formats clock times on a 12-hour clock with AM/PM. dateFormat formats the exam
        // date as year, month, day and abbreviated weekday. Both use the "language_app" tag, which
        // must be stored in Hawk.
        DateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.forLanguageTag(locale_language));
        DateFormat dateFormat = new SimpleDateFormat("yyyy MM dd EEE", Locale.forLanguageTag(locale_language));

        // Times of 13:00 and 15:00 give "01:00 PM - 03:00 PM" under an English tag.
        String start = timeFormat.format(articleList.get(i).getStart());
        String end = timeFormat.format(articleList.get(i).getEnd());

        String fromTo = start + " - " + end;
        String day = dateFormat.format(articleList.get(i).getDate());

        listNewsViewHolder.from_to.setText(fromTo);


        listNewsViewHolder.day.setText(day);
        // The card background and the name text take the same colour.
        listNewsViewHolder.cv.setCardBackgroundColor(Color.parseColor(color));

        listNewsViewHolder.lecture_name.setTextColor(Color.parseColor(color));

        listNewsViewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ExamDetailsFragment examDetailsFragment = new ExamDetailsFragment();
                // The fragment receives the Exams object from the list itself, not a copy.
                examDetailsFragment.exam = articleList.get(i);
                HomeworkActivity homeworkActivity = (HomeworkActivity) context;
                // The Context given to the constructor must be a HomeworkActivity, or this cast
                // throws ClassCastException on click.
                homeworkActivity.replaceFragment_full(examDetailsFragment);


            }
        });


    }


    @Override
    public int getItemCount() {
        return articleList.size();
    }
}
