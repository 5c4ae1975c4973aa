/*
 * Caches the subject, name and description texts and the checkbox of one calendar homework row.
 * Each is looked up by id once, when the holder is created.
 */
package com.zaltetor.Adptar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.R;

class ListNewsViewHolder_Homework_calender extends RecyclerView.ViewHolder {
    View view;

    /**
     * imgapi, lay_tabmain and lay_under_tabmain are never assigned here and stay null.
     */
    ImageView imgapi;
    TextView text_namesubject_list_homework_calender;
    TextView text_name_list_homework_calender;
    TextView text_dec_list_homework_calender;
    CheckBox checkBox_list_homework_calender;



    LinearLayout lay_tabmain;
    LinearLayout lay_under_tabmain;
    public ListNewsViewHolder_Homework_calender(View itemView) {
        super(itemView);
        view=itemView;


        text_namesubject_list_homework_calender=(TextView) itemView.findViewById(R.id.text_namesubject_list_homework_calender);
        // HomeworkCalenderAdapter sets these name and description texts on each bind.
        text_name_list_homework_calender=(TextView) itemView.findViewById(R.id.text_name_list_homework_calender);
        text_dec_list_homework_calender=(TextView) itemView.findViewById(R.id.text_dec_list_homework_calender);
        checkBox_list_homework_calender=(CheckBox) itemView.findViewById(R.id.checkBox_list_homework_calender);


    }
}
