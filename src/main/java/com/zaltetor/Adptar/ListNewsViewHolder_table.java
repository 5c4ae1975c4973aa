/*
 * Holds the views of one table row: a label card and a task card holding name, header, location,
 * teacher and date text, plus an image inside its own layout. The constructor looks each view up
 * once in the inflated row, so an adapter's bind step can fill them and show or hide them without
 * searching again.
 */
package com.zaltetor.Adptar;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.R;

class ListNewsViewHolder_table extends RecyclerView.ViewHolder {
    TextView title, desc, txtcom;
    LinearLayout lay_tabmain,lay_under_tabmain;

    CardView card_table_label;
    CardView card_table;
    TextView text_list_name_table_task;
    LinearLayout layout_list_image_table_task;
    ImageView img_list_table_task;
    TextView text_header_list_table_task;
    TextView text_location_table_task;
    TextView text_teacher_table_task;
    TextView text_date_list_table_task;
    View view;

    public ListNewsViewHolder_table(View v) {
        super(v);
        view = v;
        // findViewById returns null for an id that is absent from the inflated layout, and the
        // field then stays null.
        card_table_label = v.findViewById(R.id.card_table_label);
        card_table = v.findViewById(R.id.card_table);
        text_list_name_table_task = v.findViewById(R.id.text_list_name_table_task);
        layout_list_image_table_task = v.findViewById(R.id.layout_list_image_table_task);
        img_list_table_task = v.findViewById(R.id.img_list_table_task);
        text_header_list_table_task = v.findViewById(R.id.text_header_list_table_task);
        text_location_table_task = v.findViewById(R.id.text_location_table_task);
        text_teacher_table_task = v.findViewById(R.id.text_teacher_table_task);
        text_date_list_table_task = v.findViewById(R.id.text_date_list_table_task);
    }
}
