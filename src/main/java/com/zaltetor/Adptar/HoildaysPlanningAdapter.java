/*
 * Shows a list of Holiday records, one row per holiday with its name and start date, and opens an
 * edit screen when a row is tapped. onCreateViewHolder inflates list_hoildays_planing rows, and
 * onBindViewHolder fills them from articleList at the given position. The date follows the
 * language stored in Hawk under language_app.
 */
package com.zaltetor.Adptar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.fragment.CreateHolidaysFragment;
import com.zaltetor.model.Holiday;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HoildaysPlanningAdapter extends RecyclerView.Adapter<ListNewsViewHolder_hoildays_planning> {

    private List<Holiday> articleList;
    private Context context;
    public int pos=0;

    public HoildaysPlanningAdapter(List<Holiday> articleList, Context context) {
        this.articleList = articleList;
        this.context=context;

    }


    @Override
    public ListNewsViewHolder_hoildays_planning onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_hoildays_planing, parent, false);

        return new ListNewsViewHolder_hoildays_planning(v);
    }

    @Override
    public void onBindViewHolder(ListNewsViewHolder_hoildays_planning holder, final int position) {

        holder.name.setText((articleList.get(position).getName()));

        Date date=articleList.get(position).getStart();
        String language= Hawk.get("language_app").toString();
        // The pattern gives day, full month name and year, so a start of the 5th of March shows as
        // 5 March plus the year in English; the month name follows the stored language tag.
        String date_showed=new SimpleDateFormat("d MMMM yyyy", Locale.forLanguageTag(language)).format(date);
        holder.date.setText(date_showed);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id becomes a string by concatenation with an empty string, and the holiday
                // itself is set on editHoliday. The context must be a HomeworkActivity, or the
                // cast throws ClassCastException.
                CreateHolidaysFragment fragment = CreateHolidaysFragment.newInstance(articleList.get(position).getId()+"","");
                fragment.editHoliday=articleList.get(position);
                ((HomeworkActivity) context).replaceFragment_full(fragment);

            }
        });

    }

    @Override
    public int getItemCount() {
        return articleList.size();
    }
}
