/*
 * Holds the views of one calendar row: header, name, location and date text, plus an image inside
 * its own layout. Each is found once when the holder is built, so binding code can set them
 * directly.
 */
package com.zaltetor.Adptar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.R;

class ListNewsViewHolder_table_calender extends RecyclerView.ViewHolder {
    LinearLayout lay_under_tabmain;

    TextView text_header_list_table_calender;
    TextView text_list_name_table_calender;
    TextView text_location_table_calender;
    TextView text_date_list_table_calender;
    LinearLayout layout_list_image_table_calender;
    ImageView img_list_table_calender;
    View view;

    public ListNewsViewHolder_table_calender(View v) {
        super(v);
        view = v;
        // Any id missing from the inflated layout leaves its field null, so the layout must
        // contain all six ids.
        text_header_list_table_calender = v.findViewById(R.id.text_header_list_table_calender);
        text_list_name_table_calender = v.findViewById(R.id.text_list_name_table_calender);
        text_location_table_calender = v.findViewById(R.id.text_location_table_calender);
        text_date_list_table_calender = v.findViewById(R.id.text_date_list_table_calender);
        layout_list_image_table_calender = v.findViewById(R.id.layout_list_image_table_calender);
        img_list_table_calender = v.findViewById(R.id.img_list_table_calender);
    }
}
