/*
 * Shows settings as rows of key and value text. Tapping a row only records its index in the public
 * pos; nothing is rebound or reported, so callers read pos themselves.
 */
package com.zaltetor.Adptar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltetor.R;
import com.zaltetor.model.Setting;

import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter<ListNewsViewHolder_setting> {
    private List<Setting> articleList;
    private Context context;
    public int pos = 0;

    public SettingAdapter(List<Setting> list, Context context) {
        this.articleList = list;
        this.context = context;
    }

    @Override
    public ListNewsViewHolder_setting onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.list_setting, parent, false);
        return new ListNewsViewHolder_setting(itemView);
    }

    @Override
    public void onBindViewHolder(ListNewsViewHolder_setting holder, final int position) {
        holder.textView6.setText(articleList.get(position).getKey());
        // Appending an empty string turns the value into text, so setText gets a CharSequence
        // whatever type getValue returns, never an int resource id.
        holder.textView7.setText(articleList.get(position).getValue() + "");

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos = position;
            }
        });
    }

    @Override
    public int getItemCount() {
        return articleList.size();
    }

}
