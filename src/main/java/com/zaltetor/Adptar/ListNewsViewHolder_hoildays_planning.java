/*
 * Holds the row view and its name and date text views, looked up once when the holder is built so
 * binding code can set them directly.
 */
package com.zaltetor.Adptar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaltetor.R;

class ListNewsViewHolder_hoildays_planning extends RecyclerView.ViewHolder {
    View view;
    TextView name, date;

    public ListNewsViewHolder_hoildays_planning(View v) {
        super(v);
        view = v;

        name = v.findViewById(R.id.text_name_list_holiday_planning);
        date = v.findViewById(R.id.text_date_list_holiady_planning);

    }
}
