/*
 * Binds a list of FinshWorks items into a RecyclerView in which each item's type decides which
 * parts of its row are visible: a label card, a work card and a date text. Taps only record the
 * position.
 */
package com.zaltetor.Adptar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltetor.R;
import com.zaltetor.model.FinshWorks;

import java.util.List;

public class FinshWorksAdapter extends RecyclerView.Adapter<ListNewsViewHolder_FinshWorks> {

    public int pos = 0;
    private List<FinshWorks> articleList;
    private Context context;

    public FinshWorksAdapter(List<FinshWorks> articleList, Context context) {
        this.articleList = articleList;
        this.context = context;

    }

    @Override
    public ListNewsViewHolder_FinshWorks onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_finsh_works, parent, false);
        return new ListNewsViewHolder_FinshWorks(view);
    }

    @Override
    public void onBindViewHolder(final ListNewsViewHolder_FinshWorks holder_finsh_works, final int position) {
        // All three views are reset to GONE first, so a recycled row never keeps the state of its
        // previous item. An item whose type is not 1, 2 or 3 shows nothing.
        holder_finsh_works.card_finsh_works_label.setVisibility(View.GONE);
        holder_finsh_works.card_finsh_works.setVisibility(View.GONE);
        holder_finsh_works.text_date_finsh_listworks.setVisibility(View.GONE);
        // Type 1 shows the label card, type 2 shows the work card with its date, and type 3 shows
        // the work card without the date.
        if (articleList.get(position).getType() == 1) {
            holder_finsh_works.card_finsh_works_label.setVisibility(View.VISIBLE);
            // Unlike GONE, INVISIBLE keeps the date's space in the layout while hiding it.
            holder_finsh_works.text_date_finsh_listworks.setVisibility(View.INVISIBLE);

        }
        if (articleList.get(position).getType() == 2) {
            holder_finsh_works.card_finsh_works.setVisibility(View.VISIBLE);
            holder_finsh_works.text_date_finsh_listworks.setVisibility(View.VISIBLE);

        }
        if (articleList.get(position).getType() == 3) {
            holder_finsh_works.card_finsh_works.setVisibility(View.VISIBLE);
            holder_finsh_works.text_date_finsh_listworks.setVisibility(View.INVISIBLE);
        }


        holder_finsh_works.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only stores the tapped position in the public pos field; nothing else happens on
                // a tap.
                pos = position;

            }
        });
    }




    @Override
    public int getItemCount() {
        return articleList.size();
    }
}
