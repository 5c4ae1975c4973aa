/*
 * Shows homework items as rows with the subject name and color, an importance icon, the name,
 * description and notification time, and a checkbox that marks the item done. The context must be
 * a HomeworkActivity. Creating a holder asks it which fragment is current, to decide whether the
 * colored time card is shown, and tapping a row opens CreateHomeworkFragment on that item through
 * it. Toggling the checkbox writes the status through DbHelper, updates the list item, then
 * refreshes the static adapters of the tasks and homeworks pages.
 */
package com.zaltetor.Adptar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.fragment.CreateHomeworkFragment;
import com.zaltetor.fragment.Tabs.HomeworksFragment;
import com.zaltetor.fragment.Tabs.TasksFragment;
import com.zaltetor.model.Homework;
import com.zaltetor.model.Subjects;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NowWorksAdapter extends RecyclerView.Adapter<ListNewsViewHolder_NowWorks> {
    private List<Homework> articleList;
    private Context context;
    public int pos = 0;
    /**
     * Set each time a holder is created, from the activity's current fragment, and read on every
     * bind; rows created earlier are bound with whatever value was set last.
     */
    boolean isFirstTab = false;

    public NowWorksAdapter(List<Homework> list, Context context) {
        this.articleList = list;
        this.context = context;
    }

    @Override
    public ListNewsViewHolder_NowWorks onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.list_now_works, parent, false);

        // The cast throws ClassCastException if the adapter is given any context other than a
        // HomeworkActivity.
        if (((HomeworkActivity) context).getCurrentFragment_task() instanceof TasksFragment) {
            isFirstTab = true;
        } else {
            isFirstTab = false;
        }
        return new ListNewsViewHolder_NowWorks(itemView);
    }

    @Override
    public void onBindViewHolder(ListNewsViewHolder_NowWorks holder, final int position) {
        // The subject lookup may return null. Then the generic homework label is shown with the
        // layout's text color and no tint, so a recycled row loses the previous subject's colors.
        Subjects subjects = DbHelper.getInstance(context).getSubjectsById(articleList.get(position).getSubject_id());
        if (subjects != null) {
            holder.text_namesubject_list_homework_nowfinsh.setText(subjects.getName());
            holder.text_namesubject_list_homework_nowfinsh.setTextColor(Color.parseColor(subjects.getColor()));
            holder.checkBox_list_homework_nowfinsh.setButtonTintList(ColorStateList.valueOf(Color.parseColor(subjects.getColor())));
        } else {
            holder.text_namesubject_list_homework_nowfinsh.setText(context.getResources().getString(R.string.homework));
            holder.text_namesubject_list_homework_nowfinsh.setTextColor(context.getResources().getColor(R.color.colortextmide));
            holder.checkBox_list_homework_nowfinsh.setButtonTintList(null);
        }

        // Importance 1 and 2 pick their own icons; any other value, including 0, falls through to
        // the normal icon.
        if (articleList.get(position).getImportance() == 1) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_high_type);
            // setCompoundDrawablesRelative draws a drawable at its own bounds, and a freshly
            // loaded drawable has empty bounds, so without this the icon would not show; 15 is in
            // pixels.
            drawable.setBounds(0, 0, 15, 15);
            holder.text_namesubject_list_homework_nowfinsh.setCompoundDrawablesRelative(null, null, drawable, null);
        } else if (articleList.get(position).getImportance() == 2) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_mi_type);
            drawable.setBounds(0, 0, 15, 15);
            holder.text_namesubject_list_homework_nowfinsh.setCompoundDrawablesRelative(null, null, drawable, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_normal_type);
            drawable.setBounds(0, 0, 15, 15);
            holder.text_namesubject_list_homework_nowfinsh.setCompoundDrawablesRelative(null, null, drawable, null);
        }

        // An empty name shows the placeholder string; a null name would throw here, since isEmpty
        // is called on it.
        holder.text_name_list_homework_nowfinsh.setText(articleList.get(position).getName().isEmpty() ?
                context.getResources().getString(R.string.homework_without_name) : articleList.get(position).getName());

        holder.text_dec_list_homework_nowfinsh.setText(articleList.get(position).getDesc());

        Date noti_time = articleList.get(position).getNoti_time();
        // The app language is read from Hawk on every bind; toString throws if the key was never
        // stored. The 12-hour pattern turns 15:05 into 03:05 PM.
        String language = Hawk.get("language_app").toString();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.forLanguageTag(language));
        String date = simpleDateFormat.format(noti_time);
        holder.text_list_date_homework_nowfinsh.setText(date);

        // On the tasks page the time moves into the card and the row's own time is hidden. The
        // card background takes the subject color, or the light card default when there is no
        // subject.
        if (isFirstTab) {
            holder.cv.setVisibility(View.VISIBLE);
            holder.text_list_date_homework_nowfinsh.setVisibility(View.GONE);
            holder.text_list_date_homework_task.setText(date);
            if (subjects != null)
                holder.cv.setCardBackgroundColor(Color.parseColor(subjects.getColor()));
            else
                holder.cv.setCardBackgroundColor(context.getResources().getColor(R.color.cardview_light_background));
        } else {
            holder.cv.setVisibility(View.GONE);
        }

        // These checks run after the tab branch and can override it: type 1 shows the row time
        // again even on the tasks page, types 2 and 3 leave its space blank, and any other type
        // keeps what the branch set.
        if (articleList.get(position).getType() == 1) {
            holder.text_list_date_homework_nowfinsh.setVisibility(View.VISIBLE);
        }
        if (articleList.get(position).getType() == 2) {
            holder.text_list_date_homework_nowfinsh.setVisibility(View.INVISIBLE);
        }
        if (articleList.get(position).getType() == 3) {
            holder.text_list_date_homework_nowfinsh.setVisibility(View.INVISIBLE);
        }
        // The listener captures the bound position; if items move without a rebind, it opens
        // whichever item now sits at that index.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateHomeworkFragment frag = new CreateHomeworkFragment();
                frag.homework = articleList.get(position);
                ((HomeworkActivity) context).replaceFragment_full(frag);
            }
        });

        // drop the listener of a recycled row so setChecked does not update its old item
        holder.checkBox_list_homework_nowfinsh.setOnCheckedChangeListener(null);

        //if done
        if (articleList.get(position).getChecked() == 1) {
            holder.checkBox_list_homework_nowfinsh.setChecked(true);
        } else {
            holder.checkBox_list_homework_nowfinsh.setChecked(false);
        }

        holder.checkBox_list_homework_nowfinsh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores 1 when checked and 0 when cleared, keyed by the item id, and in the item, so
                // a rebound row shows it; then reloads the pages so the item moves between the
                // current and finished lists.
                DbHelper.getInstance(context).updateHomeworkStatus(articleList.get(position).getId(), isChecked ? 1 : 0);
                articleList.get(position).setChecked(isChecked ? 1 : 0);
                // The page adapters are static fields and may be null when a page has not been
                // created, so each is refreshed only if present.
                if (TasksFragment.adapter != null)
                    TasksFragment.adapter.notifyDataSetChanged();
                if (HomeworksFragment.adapter != null)
                    HomeworksFragment.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return articleList.size();
    }

}
