package com.zaltetor.Adptar;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.model.Headers;

import java.util.List;

/**
 * Each header row hosts a nested one-column homework list. Headers of type 2 take their own
 * colour.
 */
public class HeaderNowFinshAdapter extends RecyclerView.Adapter<ListNewsViewHolder_Header_NowFinsh> {

    public int pos = 0;
    private List<Headers> articleList;
    private Context context;

    public HeaderNowFinshAdapter(List<Headers> articleList, Context context) {
        this.articleList = articleList;
        this.context = context;

    }

    @Override
    public ListNewsViewHolder_Header_NowFinsh onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list__nowfinsh_header, parent, false);
        return new ListNewsViewHolder_Header_NowFinsh(view);
    }

    @Override
    public void onBindViewHolder(final ListNewsViewHolder_Header_NowFinsh holder_Header_NowFinsh, final int position) {
        holder_Header_NowFinsh.label.setText(articleList.get(position).getName());
        // Only type 2 recolours the label; other types get the layout's text colour back. Its
        // colour must be a string that Color.parseColor accepts, or binding throws
        // IllegalArgumentException.
        if (articleList.get(position).getType() == 2) {

            holder_Header_NowFinsh.label.setTextColor(Color.parseColor(articleList.get(position).getColor()));


        } else {
            holder_Header_NowFinsh.label.setTextColor(context.getResources().getColor(R.color.colortext));
        }
        // The context must be a HomeworkActivity, or this cast throws ClassCastException.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(((HomeworkActivity) context), 1, GridLayoutManager.VERTICAL, false);
        holder_Header_NowFinsh.Rc_list_homework_task.setHasFixedSize(true);
        holder_Header_NowFinsh.Rc_list_homework_task.setLayoutManager(gridLayoutManager);
        // Unlike HeaderAdapter, there is no null check here, so every header must carry a non-null
        // homework list. An empty one leaves the nested list empty, not with a recycled row's items.
        holder_Header_NowFinsh.Rc_list_homework_task.setAdapter(null);
        if (articleList.get(position).getHomework().size() != 0) {
            NowWorksAdapter nowWorksAdapter = new NowWorksAdapter(articleList.get(position).getHomework(), ((HomeworkActivity) context));
            holder_Header_NowFinsh.Rc_list_homework_task.setAdapter(nowWorksAdapter);


        }

        holder_Header_NowFinsh.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A click only records the position.
                pos = position;

            }
        });
    }


    @Override
    public int getItemCount() {
        return articleList.size();
    }
}
