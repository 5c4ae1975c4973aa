/*
 * Holds a row's color layout, name text and hw_count text. These lookups use the generic
 * findViewById, so each result takes the field's type without an explicit cast.
 */
package com.zaltetor.Adptar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.R;

class ListNewsViewHolder_courses_planning extends RecyclerView.ViewHolder {
    View view;
    TextView name;
    TextView hw_count;
    LinearLayout color;
    public ListNewsViewHolder_courses_planning(View itemView) {
        super(itemView);
        view=itemView;
        color= view.findViewById(R.id.color);
        name= view.findViewById(R.id.name);
        hw_count=view.findViewById(R.id.hw_count);

    }
}
