/*
 * Holds a teacher-planning row's subject and name text and its picture, found once in the row view
 * when the holder is built, so binding code sets them without further lookups.
 */
package com.zaltetor.Adptar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.R;

class ListNewsViewHolder_teachers_planning extends RecyclerView.ViewHolder {
    LinearLayout lay_tabmain, lay_under_tabmain;
    View view;
    TextView subject, name, txtcom;

    ImageView img;

    public ListNewsViewHolder_teachers_planning(View v) {
        super(v);
        view = v;

        subject = v.findViewById(R.id.text_list_subject_planing);
        name = v.findViewById(R.id.text_list_name_techear_planing);
        img = v.findViewById(R.id.img_list_teacher_planing);


    }
}
