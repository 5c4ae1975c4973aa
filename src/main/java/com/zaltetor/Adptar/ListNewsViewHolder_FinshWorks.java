/*
 * Holds the views of one row in the finished works list: the item view, two cards and a date text.
 * Each is looked up by id once, when the holder is created, so that binding code can reuse it
 * without searching the layout again.
 */
package com.zaltetor.Adptar;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaltetor.R;

class ListNewsViewHolder_FinshWorks extends RecyclerView.ViewHolder {
    View view;
    CardView card_finsh_works_label;
    CardView card_finsh_works;
    TextView text_date_finsh_listworks;

    public ListNewsViewHolder_FinshWorks(View itemView) {
        super(itemView);
        view=itemView;
        card_finsh_works_label=(CardView)itemView.findViewById(R.id.card_finsh_works_label);
        card_finsh_works=(CardView)itemView.findViewById(R.id.card_finsh_works);

        text_date_finsh_listworks=(TextView) itemView.findViewById(R.id.text_date_finsh_listworks);


    }
}
