/*
 * Caches the views of an exam row: a label card, a content card, a text, two images and the name,
 * teacher, location and date texts. Each is found by id once per holder, so binding code can fill
 * them without searching the layout again.
 */
package com.zaltetor.Adptar;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.R;

class ListNewsViewHolder_exam extends RecyclerView.ViewHolder {
    View view;
    CardView card_exam_label;
    CardView card_exam;
    TextView textView2;
    ImageView imageView;
    ImageView imageView2;

   TextView  text_list_name_exam_task;
    TextView  text_list_teacher_exam_task;
    TextView  text_list_location_exam_task;
    TextView  text_list_date_exam_task;



    /**
     * lay_tabmain and lay_under_tabmain are not assigned in the constructor and remain null.
     */
    LinearLayout lay_tabmain;
    LinearLayout lay_under_tabmain;
    public ListNewsViewHolder_exam(View itemView) {
        super(itemView);
        view=itemView;
        card_exam_label=(CardView)itemView.findViewById(R.id.card_exam_label);
        card_exam=(CardView)itemView.findViewById(R.id.card_exam);
        textView2=(TextView) itemView.findViewById(R.id.textView2);

        imageView=(ImageView) itemView.findViewById(R.id.imageView);
        imageView2=(ImageView) itemView.findViewById(R.id.imageView2);

        // These four texts are the per-exam fields; any id missing from the layout leaves its
        // field null.
        text_list_name_exam_task=(TextView) itemView.findViewById(R.id.text_list_name_exam_task);
        text_list_teacher_exam_task=(TextView) itemView.findViewById(R.id.text_list_teacher_exam_task);
        text_list_location_exam_task=(TextView) itemView.findViewById(R.id.text_list_location_exam_task);
        text_list_date_exam_task=(TextView) itemView.findViewById(R.id.text_list_date_exam_task);


    }
}
