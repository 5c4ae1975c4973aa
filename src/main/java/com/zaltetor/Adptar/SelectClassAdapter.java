/*
 * Lists the twenty class icons and lets one be picked. The selection is the static pos, shared by
 * every instance and kept while the process lives, so reopening the list highlights the last pick.
 * A tap stores the index, sets the chosen icon on NewClassFragment's static image view, refreshes
 * the rows and goes back through the HomeworkActivity passed as context.
 */
package com.zaltetor.Adptar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.fragment.NewClassFragment;

import java.util.List;

public class SelectClassAdapter extends RecyclerView.Adapter<ListNewsViewHolder_Select_Class> {
    private List<String> articleList;
    private Context context;
    public static int pos = 0;

    public SelectClassAdapter(List<String> list, Context context) {
        this.articleList = list;
        this.context = context;
    }

    @Override
    public ListNewsViewHolder_Select_Class onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.list_icon_class, parent, false);
        return new ListNewsViewHolder_Select_Class(itemView);
    }

    @Override
    public void onBindViewHolder(ListNewsViewHolder_Select_Class holder, final int position) {
        // The position goes straight into icon as an index, so the row count must not exceed its
        // length.
        holder.imageView7.setImageResource(icon[position]);
        if (position == pos) {
            holder.backcheck_class.setVisibility(View.VISIBLE);
            holder.layout_select_class.setBackgroundResource(R.drawable.buttonblue);
        } else {
            holder.backcheck_class.setVisibility(View.INVISIBLE);
            holder.layout_select_class.setBackgroundResource(R.drawable.buttondargblue);
        }

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos = position;
                // img is a static field read here; if it is null when the row is tapped, this
                // throws NullPointerException.
                NewClassFragment.img.setImageResource(icon[position]);
                notifyDataSetChanged();
                ((HomeworkActivity) context).onBackPressed();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Fixed at 20 to match the twenty entries of icon; adding an icon means changing this
        // count too.
        return 20;
    }

    /**
     * Drawable ids in display order; a row's position is its index here, and that index is what
     * gets stored as pos.
     */
    public static int[] icon = {
            R.drawable.ic_icon_1,
            R.drawable.ic_icon_2,
            R.drawable.ic_icon_3,
            R.drawable.ic_icon_4,
            R.drawable.ic_icon_5,
            R.drawable.ic_icon_6,
            R.drawable.ic_icon_7,
            R.drawable.ic_icon_8,
            R.drawable.ic_icon_9,
            R.drawable.ic_icon_10,
            R.drawable.ic_icon_11,
            R.drawable.ic_icon_12,
            R.drawable.ic_icon_13,
            R.drawable.ic_icon_14,
            R.drawable.ic_icon_15,
            R.drawable.ic_icon_16,
            R.drawable.ic_icon_17,
            R.drawable.ic_icon_18,
            R.drawable.ic_icon_19,
            R.drawable.ic_icon_20,

    };

}
