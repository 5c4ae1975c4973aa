/*
 * Holds a header row's item view, label text and nested RecyclerView, each found by id when the
 * holder is built. The other view fields, such as imgapi, name and the two layouts, are not
 * assigned by the constructor and stay null unless other code sets them.
 */
package com.zaltetor.Adptar;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.R;

class ListNewsViewHolder_Header extends RecyclerView.ViewHolder {
    View view;
    CardView getCard_homework;
   TextView label;
    ImageView imgapi;
    TextView name;
    TextView txtcom;


    LinearLayout lay_tabmain;
    LinearLayout lay_under_tabmain;
   CardView card_homework_label;
    RecyclerView Rc_list_homework_task;

    public ListNewsViewHolder_Header(View itemView) {
        super(itemView);
        view=itemView;
        label=(TextView) itemView.findViewById(R.id.text_label_list_header);
        Rc_list_homework_task=(RecyclerView)itemView.findViewById(R.id.Rc_list_homework_task);


    }
}
