/*
 * Holds a selectable row's check image, name and subject texts and an image, each found by id in
 * the constructor. layout_select_class, desc, txtcom and text_list_seclect_course are not assigned
 * here and stay null.
 */
package com.zaltetor.Adptar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.R;

class ListNewsViewHolder_Select_Teacher extends RecyclerView.ViewHolder {
    View view;
    LinearLayout layout_select_class;
    ImageView check_teacher;
    ImageView img;
    TextView desc;
    TextView txtcom;
    TextView name;
    TextView subject;
    TextView text_list_seclect_course;


    public ListNewsViewHolder_Select_Teacher(View itemView) {
        super(itemView);
        view=itemView;
        check_teacher=(ImageView)itemView.findViewById(R.id.check_teacher);
        name = (TextView) itemView.findViewById(R.id.text_list_name_techear_planing);
        subject = (TextView) itemView.findViewById(R.id.text_list_subject_planing);
        img = (ImageView) itemView.findViewById(R.id.img_list_teacher_planing);
    }
}
