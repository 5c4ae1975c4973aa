/*
 * Lists Homework items in the list_homework_calender row layout and fills only each item's name
 * and description. The row count is the list size, so an empty list shows no rows. Tapping a row
 * records its position in the public pos field.
 */
package com.zaltetor.Adptar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltetor.R;
import com.zaltetor.model.Homework;

import java.util.List;

public class HomeworkCalenderAdapter extends RecyclerView.Adapter<ListNewsViewHolder_Homework_calender> {

    private List<Homework> articleList;
    private Context context;
    /**
     * Index of the last tapped row; it starts at 0.
     */
    public int pos=0;

    public HomeworkCalenderAdapter(List<Homework> articleList, Context context) {
        this.articleList = articleList;
        this.context=context;

    }


    @Override
    public ListNewsViewHolder_Homework_calender onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_homework_calender, parent, false);

        return new ListNewsViewHolder_Homework_calender(v);
    }

    @Override
    public void onBindViewHolder(ListNewsViewHolder_Homework_calender holder, final int position) {

        // The subject text and checkbox that the holder finds keep whatever the layout gives them,
        // because this method does not set them.
        holder.text_name_list_homework_calender.setText(articleList.get(position).getName());
        holder.text_dec_list_homework_calender.setText(articleList.get(position).getDesc());

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time, not one looked up when the click
                // happens.
                pos=position;
            }
        });

    }

    @Override
    public int getItemCount() {
        return articleList.size();
    }
}
