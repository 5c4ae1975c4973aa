/*
 * Binds a list of Headers into a RecyclerView in which each row has a label and a nested list. The
 * nested list shows the header's homework through NowWorksAdapter, its exams through ExamAdapter
 * or its lectures through TableAdapter, with the adapter built afresh on every bind. A tap records
 * the position.
 */
package com.zaltetor.Adptar;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.model.Headers;

import java.util.List;

public class HeaderAdapter extends RecyclerView.Adapter<ListNewsViewHolder_Header> {

    public int pos = 0;
    private List<Headers> articleList;
    private Context context;

    public HeaderAdapter(List<Headers> articleList, Context context) {
        this.articleList = articleList;
        this.context = context;

    }

    @Override
    public ListNewsViewHolder_Header onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_header, parent, false);
        return new ListNewsViewHolder_Header(view);
    }

    @Override
    public void onBindViewHolder(final ListNewsViewHolder_Header holder_Header, final int position) {
        holder_Header.label.setText(articleList.get(position).getName());
        // A one-column vertical grid lays the nested items out as a plain vertical list. The
        // context must be a HomeworkActivity, or the cast throws ClassCastException.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(((HomeworkActivity) context), 1, GridLayoutManager.VERTICAL, false);
        // setHasFixedSize tells the nested RecyclerView that its own size does not change with its
        // content.
        holder_Header.Rc_list_homework_task.setHasFixedSize(true);
        holder_Header.Rc_list_homework_task.setLayoutManager(gridLayoutManager);
        // The adapters are set in order, so when several lists are non-empty the last one wins:
        // lectures first, then exams, then homework. With all lists empty the nested list stays
        // empty instead of keeping a recycled row's adapter.
        holder_Header.Rc_list_homework_task.setAdapter(null);
        // A null list and an empty list are treated alike: neither sets an adapter.
        if (articleList.get(position).getHomework() != null) {
            if (articleList.get(position).getHomework().size() != 0) {
                NowWorksAdapter nowWorksAdapter = new NowWorksAdapter(articleList.get(position).getHomework(), ((HomeworkActivity) context));
                holder_Header.Rc_list_homework_task.setAdapter(nowWorksAdapter);


            }
        }
        if (articleList.get(position).getExams() != null) {
            if (articleList.get(position).getExams().size() != 0) {
                ExamAdapter examAdapter = new ExamAdapter(articleList.get(position).getExams(), ((HomeworkActivity) context));
                holder_Header.Rc_list_homework_task.setAdapter(examAdapter);

            }
        }

        if (articleList.get(position).getLecture() != null) {
            if (articleList.get(position).getLecture().size() != 0) {

                // The nested adapters get the same context, and ExamAdapter, for one, casts it to
                // HomeworkActivity to open ExamDetailsFragment on a tap.
                TableAdapter tableAdapter = new TableAdapter(articleList.get(position).getLecture(), ((HomeworkActivity) context));
                holder_Header.Rc_list_homework_task.setAdapter(tableAdapter);

            }
        }

        holder_Header.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the tapped position is stored in pos.
                pos = position;

            }
        });
    }


    @Override
    public int getItemCount() {
        return articleList.size();
    }
}
