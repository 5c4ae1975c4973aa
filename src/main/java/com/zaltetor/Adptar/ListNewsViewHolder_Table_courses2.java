/*
 * Holds a row's time range text, day text, card and lecture name text. Each is found by id once in
 * the constructor, so binding only has to set their contents.
 */
package com.zaltetor.Adptar;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaltetor.R;

class ListNewsViewHolder_Table_courses2 extends RecyclerView.ViewHolder {
    View view;
    TextView from_to;
    TextView day;
    CardView cv;
    TextView lecture_name;

    public ListNewsViewHolder_Table_courses2(View itemView) {
        super(itemView);
        view=itemView;


        from_to = (TextView) itemView.findViewById(R.id.from_to);
        day = (TextView) itemView.findViewById(R.id.day);
        cv = (CardView) itemView.findViewById(R.id.cv);
        lecture_name = (TextView) itemView.findViewById(R.id.lecture_name);


    }
}
