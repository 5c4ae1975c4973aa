/*
 * Binds a list of Subjects into a RecyclerView of course rows that show a name, a homework count
 * and a colour strip. Tapping a row opens CoursesDetailsFragment for that subject full screen
 * inside HomeworkActivity.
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
import com.zaltetor.database.DbHelper;
import com.zaltetor.fragment.CoursesDetailsFragment;
import com.zaltetor.model.Subjects;

import java.util.List;

public class CoursesPlanningAdapter extends RecyclerView.Adapter<ListNewsViewHolder_courses_planning> {

    public int pos = 0;
    private List<Subjects> articleList;
    private Context context;

    public CoursesPlanningAdapter(List<Subjects> articleList, Context context) {
        this.articleList = articleList;
        this.context = context;

    }

    @Override
    public ListNewsViewHolder_courses_planning onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_courses_planing, parent, false);
        return new ListNewsViewHolder_courses_planning(view);
    }

    @Override
    public void onBindViewHolder(final ListNewsViewHolder_courses_planning holder_courses_planning, final int position) {

        holder_courses_planning.name.setText(articleList.get(position).getName());
        // Queries DbHelper on every bind. For example, a subject with 4 homework items shows "4 "
        // followed by the homework string.
        holder_courses_planning.hw_count.setText(DbHelper.getInstance(context).getHomeworkBySubjectId(articleList.get(position).getId()).size()+"" + " "+context.getResources().getString(R.string.homework));
        // The subject's colour must be in a form Color.parseColor accepts, such as "#FF5722";
        // otherwise binding throws IllegalArgumentException.
        holder_courses_planning.color.setBackgroundColor(Color.parseColor(articleList.get(position).getColor()));

        holder_courses_planning.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // pos records the last tapped row. The subject reaches the new fragment through
                // its instance field before the context, which must be a HomeworkActivity, swaps
                // the fragment in.
                pos = position;
                CoursesDetailsFragment coursesDetailsFragment = new CoursesDetailsFragment();
                coursesDetailsFragment.subject = articleList.get(position);
                ((HomeworkActivity) context).replaceFragment_full(coursesDetailsFragment);

            }
        });
    }




    @Override
    public int getItemCount() {
        return articleList.size();
    }
}
