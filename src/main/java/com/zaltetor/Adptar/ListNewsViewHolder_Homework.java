/*
 * Caches the views of one homework task row: two cards, a label, a subject name, a checkbox, a
 * date text and its layout, plus the description and name texts. Each is found by id once per
 * holder. HomeworkAdapter writes the date, description and name texts and puts its click listener
 * on view.
 */
package com.zaltetor.Adptar;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.R;

class ListNewsViewHolder_Homework extends RecyclerView.ViewHolder {
    View view;
    CardView getCard_homework;
   TextView label;
    ImageView imgapi;
    TextView name_subject;
    CheckBox checkBox_list_homework_task;
    TextView text_list_date_homework_task;
    LinearLayout layout_list_date_homework_task;
    TextView text_dec_list_homework_task;
    TextView text_name_list_homework_task;


    /**
     * imgapi, lay_tabmain and lay_under_tabmain are not assigned in the constructor and remain
     * null.
     */
    LinearLayout lay_tabmain;
    LinearLayout lay_under_tabmain;
   CardView card_homework_label;
    public ListNewsViewHolder_Homework(View itemView) {
        super(itemView);
        view=itemView;
        card_homework_label=(CardView)itemView.findViewById(R.id.card_homework_label);
        getCard_homework=(CardView)itemView.findViewById(R.id.card_homework);
        label=(TextView) itemView.findViewById(R.id.text_label_list_homework_task);
        name_subject=(TextView) itemView.findViewById(R.id.text_namesubject_list_homework_task);
        // Each cast fixes the widget type it expects. If an id in the inflated layout belongs to a
        // different widget, construction fails with ClassCastException.
        checkBox_list_homework_task=(CheckBox) itemView.findViewById(R.id.checkBox_list_homework_task);
        text_list_date_homework_task=(TextView) itemView.findViewById(R.id.text_list_date_homework_task);
        layout_list_date_homework_task=(LinearLayout) itemView.findViewById(R.id.layout_list_date_homework_task);
        text_dec_list_homework_task=(TextView) itemView.findViewById(R.id.text_dec_list_homework_task);
        text_name_list_homework_task=(TextView) itemView.findViewById(R.id.text_name_list_homework_task);


    }
}
