/*
 * Holds the two alternative cards of a course row, the label card and the course card, which
 * HomeworkCoursesAdapter shows or hides by item type. Both are looked up once in the constructor,
 * while the text, image and layout fields are not assigned here and stay null.
 */
package com.zaltetor.Adptar;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.R;

class ListNewsViewHolder_Homework_courses extends RecyclerView.ViewHolder {
    View view;
    CardView card_homework_courses;
    CardView card_homework_courses_label;
    TextView title;
    ImageView imgapi;
    TextView desc;
    TextView txtcom;


    LinearLayout lay_tabmain;
    LinearLayout lay_under_tabmain;
    public ListNewsViewHolder_Homework_courses(View itemView) {
        super(itemView);
        view=itemView;
        card_homework_courses_label=(CardView)itemView.findViewById(R.id.card_homework_courses_label);
        card_homework_courses=(CardView)itemView.findViewById(R.id.card_homework_courses);


    }
}
