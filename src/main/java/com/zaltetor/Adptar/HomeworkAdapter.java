/*
 * Binds a list of Homework items to rows that show a notification time, a description and a name.
 * Rows are inflated from list_homework_tasks, and the time is formatted in the app language read
 * from Hawk under language_app. Tapping a row stores its position in the public pos field.
 */
package com.zaltetor.Adptar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltetor.R;
import com.zaltetor.model.Homework;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeworkAdapter extends RecyclerView.Adapter<ListNewsViewHolder_Homework> {

    private List<Homework> articleList;
    private Context context;
    /**
     * Index of the last tapped row; it is 0 until any row is tapped.
     */
    public int pos=0;

    public HomeworkAdapter(List<Homework> articleList, Context context) {
        this.articleList = articleList;
        this.context=context;

    }


    @Override
    public ListNewsViewHolder_Homework onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_homework_tasks, parent, false);

        return new ListNewsViewHolder_Homework(v);
    }

    @Override
    public void onBindViewHolder(ListNewsViewHolder_Homework holder, final int position) {

        Date date = articleList.get(position).getNoti_time();
        String language= Hawk.get("language_app").toString();
        // hh:mm a is a 12-hour clock with an AM/PM marker, so a time of 14:05 shows as 02:05 PM in
        // English.
        String date_showed=new SimpleDateFormat("hh:mm a", Locale.forLanguageTag(language)).format(date);
        holder.text_list_date_homework_task.setText(date_showed);

        holder.text_dec_list_homework_task.setText(articleList.get(position).getDesc());
        holder.text_name_list_homework_task.setText(articleList.get(position).getName());

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the position captured when this row was bound, not a value looked up at
                // click time.
                pos=position;
            }
        });

    }

    @Override
    public int getItemCount() {
        return articleList.size();
    }
}
