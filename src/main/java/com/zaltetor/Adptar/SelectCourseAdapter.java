/*
 * Lists subjects for picking one, mixing section label rows with selectable subject rows. Items
 * with id -1 or -2 show as labels, and a -2 item at position 0 also shows as a "without subject"
 * choice. The chosen row index is pos, starting at 0. A tap on any item except a -1 label moves
 * it, refreshes all rows and notifies the ClickedInterface.
 */
package com.zaltetor.Adptar;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltetor.ClickedInterface;
import com.zaltetor.R;
import com.zaltetor.model.Subjects;

import java.util.List;

public class SelectCourseAdapter extends RecyclerView.Adapter<ListNewsViewHolder_Select_Courses> {
    private List<Subjects> articleList;
    private Context context;
    public int pos = 0;
    ClickedInterface clickedInterface;

    public SelectCourseAdapter(List<Subjects> list, Context context, ClickedInterface clickedInterface) {
        this.articleList = list;
        this.context = context;
        this.clickedInterface = clickedInterface;
    }

    @Override
    public ListNewsViewHolder_Select_Courses onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.list_select_course, parent, false);
        return new ListNewsViewHolder_Select_Courses(itemView);
    }

    @Override
    public void onBindViewHolder(ListNewsViewHolder_Select_Courses holder, final int position) {
        // Both cards are hidden first so a recycled holder never keeps cards from an earlier row;
        // the branches below turn one back on.
        holder.card_select_course_label.setVisibility(View.GONE);
        holder.card_select_course.setVisibility(View.GONE);
        if (articleList.get(position).getId() == -1 || articleList.get(position).getId() == -2) {
            holder.card_select_course_label.setVisibility(View.VISIBLE);
            holder.textView5.setText(articleList.get(position).getName());
        } else {
            holder.card_select_course.setVisibility(View.VISIBLE);
            holder.card_color_select_course.setVisibility(View.VISIBLE);
            holder.ll_color.setBackgroundColor(Color.parseColor(articleList.get(position).getColor()));
            holder.text_list_seclect_course.setText(articleList.get(position).getName());
        }

        // Here the label card stays visible from the branch above, and the course card is shown
        // below it without a color strip. For example, id -2 at index 0 shows its name plus the
        // without-subject text.
        if (position == 0 && articleList.get(position).getId() == -2) {
            holder.card_select_course.setVisibility(View.VISIBLE);
            holder.card_color_select_course.setVisibility(View.GONE);
            holder.text_list_seclect_course.setText(context.getResources().getString(R.string.without_subject));
        }


        if (position == pos) {
            holder.check_course.setVisibility(View.VISIBLE);
        } else {
            holder.check_course.setVisibility(View.INVISIBLE);
        }


        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id -1 rows cannot be selected; id -2 rows can, which is how the without-subject
                // choice is taken.
                if (articleList.get(position).getId() != -1) {
                    pos = position;
                    notifyDataSetChanged();
                    clickedInterface.clicked();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return articleList.size();
    }

}
