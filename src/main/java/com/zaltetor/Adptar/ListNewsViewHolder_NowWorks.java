/*
 * Caches the views of one row in the now works list: a label card, two further cards, two date
 * texts, and a task's subject, name, description and checkbox. All are found by id once, when the
 * holder is created.
 */
package com.zaltetor.Adptar;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaltetor.R;

class ListNewsViewHolder_NowWorks extends RecyclerView.ViewHolder {
    View view;
    CardView card_now_works_label;
    CardView cv;
    CardView card_now_works;
    TextView text_list_date_homework_task;
    TextView text_namesubject_list_homework_nowfinsh;

    TextView text_name_list_homework_nowfinsh;
    TextView text_dec_list_homework_nowfinsh;

    CheckBox checkBox_list_homework_nowfinsh;
    TextView text_list_date_homework_nowfinsh;

    public ListNewsViewHolder_NowWorks(View itemView) {
        super(itemView);
        view=itemView;
        card_now_works_label=(CardView)itemView.findViewById(R.id.card_now_works_label);
        cv=(CardView)itemView.findViewById(R.id.cv);
        card_now_works=(CardView)itemView.findViewById(R.id.card_now_works);


        // Two date texts are looked up under different ids. If either id is missing from the
        // inflated layout, findViewById returns null and any later call on that field throws
        // NullPointerException.
        text_list_date_homework_task=(TextView) itemView.findViewById(R.id.text_list_date_homework_task);
        text_namesubject_list_homework_nowfinsh=(TextView) itemView.findViewById(R.id.text_namesubject_list_homework_nowfinsh);
        text_name_list_homework_nowfinsh=(TextView) itemView.findViewById(R.id.text_name_list_homework_nowfinsh);
        text_dec_list_homework_nowfinsh=(TextView) itemView.findViewById(R.id.text_dec_list_homework_nowfinsh);
        checkBox_list_homework_nowfinsh=(CheckBox) itemView.findViewById(R.id.checkBox_list_homework_nowfinsh);
        text_list_date_homework_nowfinsh=(TextView) itemView.findViewById(R.id.text_list_date_homework_nowfinsh);


    }
}
