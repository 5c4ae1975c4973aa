/*
 * Holds a selectable class row's layout, a check image and a second image, found by id in the
 * constructor. desc, txtcom and text_list_seclect_course are not assigned here and stay null.
 */
package com.zaltetor.Adptar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.R;

class ListNewsViewHolder_Select_Class extends RecyclerView.ViewHolder {
    View view;
    LinearLayout layout_select_class;
    ImageView backcheck_class;
    TextView desc;
    ImageView imageView7;
    TextView txtcom;
    TextView text_list_seclect_course;


    public ListNewsViewHolder_Select_Class(View itemView) {
        super(itemView);
        view=itemView;
        layout_select_class=(LinearLayout)itemView.findViewById(R.id.layout_select_class);
        backcheck_class=(ImageView)itemView.findViewById(R.id.backcheck_class);
        imageView7=(ImageView)itemView.findViewById(R.id.imageView7);
    }
}
