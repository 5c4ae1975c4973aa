/*
 * Holds a class row's two alternative cards, the content card and the label card, together with a
 * label text, a name text and a number text. Each is looked up by id when the holder is created.
 */
package com.zaltetor.Adptar;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.R;

class ListNewsViewHolder_class_planning extends RecyclerView.ViewHolder {
    View view;
    /**
     * desc, imgapi, title, txtcom and both layout fields are not assigned by the constructor and
     * stay null.
     */
    TextView desc;
    ImageView imgapi;
    TextView title;
    TextView txtcom;
    CardView card_class;
    CardView card_class_label;
    TextView label;
    TextView name;
    TextView numbercalss;
    LinearLayout lay_tabmain;
    LinearLayout lay_under_tabmain;

    public ListNewsViewHolder_class_planning(View itemView) {
        super(itemView);
        view=itemView;
        card_class=(CardView)itemView.findViewById(R.id.card_class);
        card_class_label=(CardView)itemView.findViewById(R.id.card_class_label);
        label=(TextView) itemView.findViewById(R.id.text_label_list_class_planing);
        name=(TextView) itemView.findViewById(R.id.text_name_list_class_planing);
        numbercalss=(TextView) itemView.findViewById(R.id.text_name_list_numbercalss_planning);
    }
}
