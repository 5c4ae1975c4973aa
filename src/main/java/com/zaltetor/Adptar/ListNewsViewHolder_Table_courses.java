/*
 * Caches, once when the holder is built, every view a lecture row binds, so rebinding a recycled
 * row needs no further findViewById calls. The fields are package-private and are read directly by
 * code in the same package.
 */
package com.zaltetor.Adptar;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltetor.R;

/**
 * Holds one lecture row: name, from-to text, card, and the seven day indicators (l1..l7 with
 * their letters d1..d7, 1 = Sunday), all looked up once per holder.
 */
class ListNewsViewHolder_Table_courses extends RecyclerView.ViewHolder {
    View view;
    TextView lecture_name;
    TextView from_to;
    CardView cv;
    /**
     * ln and dn share a number and belong to the same day.
     */
    ImageView l1, l2, l3, l4, l5, l6, l7;
    TextView d1, d2, d3, d4, d5, d6, d7;

    /**
     * A missing id leaves its field null. An id that names a different widget type throws
     * ClassCastException here, when the holder is created.
     */
    public ListNewsViewHolder_Table_courses(View itemView) {
        super(itemView);
        view = itemView;

        lecture_name = (TextView) itemView.findViewById(R.id.lecture_name);
        from_to = (TextView) itemView.findViewById(R.id.from_to);
        cv = (CardView) itemView.findViewById(R.id.cv);

        l1 = (ImageView) itemView.findViewById(R.id.l1);
        l2 = (ImageView) itemView.findViewById(R.id.l2);
        l3 = (ImageView) itemView.findViewById(R.id.l3);
        l4 = (ImageView) itemView.findViewById(R.id.l4);
        l5 = (ImageView) itemView.findViewById(R.id.l5);
        l6 = (ImageView) itemView.findViewById(R.id.l6);
        l7 = (ImageView) itemView.findViewById(R.id.l7);

        d1 = (TextView) itemView.findViewById(R.id.d1);
        d2 = (TextView) itemView.findViewById(R.id.d2);
        d3 = (TextView) itemView.findViewById(R.id.d3);
        d4 = (TextView) itemView.findViewById(R.id.d4);
        d5 = (TextView) itemView.findViewById(R.id.d5);
        d6 = (TextView) itemView.findViewById(R.id.d6);
        d7 = (TextView) itemView.findViewById(R.id.d7);
    }
}
