package com.zaltetor.Adptar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaltetor.R;

/**
 * Holds one settings row: a label and its value, looked up once per holder.
 */
class ListNewsViewHolder_setting extends RecyclerView.ViewHolder {
    View view;
    TextView textView6;
    TextView textView7;

    public ListNewsViewHolder_setting(View itemView) {
        super(itemView);
        view = itemView;

        textView6 = (TextView) itemView.findViewById(R.id.textView6);
        textView7 = (TextView) itemView.findViewById(R.id.textView7);
    }
}
