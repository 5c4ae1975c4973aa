/*
 * Caches the views of a selectable course row: a content card, a label card, a color card, the
 * course text, a check image, a color layout and a further text. Each is looked up by id once,
 * when the holder is created.
 */
package com.zaltetor.Adptar;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.R;

class ListNewsViewHolder_Select_Courses extends RecyclerView.ViewHolder {
    View view;
    CardView card_select_course;
    CardView card_select_course_label;
    CardView card_color_select_course;
    TextView text_list_seclect_course;
    ImageView check_course;
    LinearLayout ll_color;
    TextView textView5;


    /**
     * desc, txtcom, lay_under_tabmain and lay_tabmain are not set by the constructor and remain
     * null.
     */
    TextView desc;
    TextView txtcom;

    LinearLayout lay_under_tabmain;
    LinearLayout lay_tabmain;
    public ListNewsViewHolder_Select_Courses(View itemView) {
        super(itemView);
        view=itemView;
        card_select_course=(CardView)itemView.findViewById(R.id.card_select_course);
        // The casts fix the expected widget types. A layout whose id names a different widget
        // makes construction fail with ClassCastException.
        card_select_course_label=(CardView)itemView.findViewById(R.id.card_select_course_label);
        card_color_select_course=(CardView)itemView.findViewById(R.id.card_color_select_course);
        text_list_seclect_course=(TextView) itemView.findViewById(R.id.text_list_seclect_course);
        check_course=(ImageView) itemView.findViewById(R.id.check_course);
        ll_color=(LinearLayout) itemView.findViewById(R.id.ll_color);
        textView5=(TextView) itemView.findViewById(R.id.textView5);
    }
}
