/*
 * Shows a list of Courses in which each row displays a label card, a course card or neither,
 * chosen by the item's type. Rows are inflated from list_homework_courses, and binding only
 * changes visibility; no text is set here. A tap records the row position in pos.
 */
package com.zaltetor.Adptar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltetor.R;
import com.zaltetor.model.Courses;

import java.util.List;

public class HomeworkCoursesAdapter extends RecyclerView.Adapter<ListNewsViewHolder_Homework_courses> {

    private List<Courses> articleList;
    private Context context;
    public int pos=0;

    public HomeworkCoursesAdapter(List<Courses> articleList, Context context) {
        this.articleList = articleList;
        this.context=context;

    }


    @Override
    public ListNewsViewHolder_Homework_courses onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_homework_courses, parent, false);

        return new ListNewsViewHolder_Homework_courses(v);
    }

    @Override
    public void onBindViewHolder(ListNewsViewHolder_Homework_courses holder, final int position) {

        // Both cards are hidden first because a recycled holder keeps the visibility from its
        // previous item. Without this reset, a row could show both cards.
        holder.card_homework_courses_label.setVisibility(View.GONE);
        holder.card_homework_courses.setVisibility(View.GONE);


        // Type 1 shows the label card and type 2 the course card. Any other type leaves both
        // hidden, so type 0 gives an empty row.
        if (articleList.get(position).getType()==1){
            holder.card_homework_courses_label.setVisibility(View.VISIBLE);
        }

        if (articleList.get(position).getType()==2){
            holder.card_homework_courses.setVisibility(View.VISIBLE);
        }


        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos=position;
            }
        });

    }

    @Override
    public int getItemCount() {
        return articleList.size();
    }
}
