/*
 * Binds each Lecture to a row of the list_table_calender layout showing its name, location, start
 * time only, icon and a subject colour strip. On every bind the subject is fetched from DbHelper
 * by the lecture's subject id, and the time format's locale is taken from the "language_app" Hawk
 * value. A tap opens a ClassDetailsFragment for that lecture through the hosting HomeworkActivity,
 * which must be the Context passed to the constructor.
 */
package com.zaltetor.Adptar;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.fragment.ClassDetailsFragment;
import com.zaltetor.model.Lecture;
import com.zaltetor.model.Subjects;
import com.orhanobut.hawk.Hawk;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TableCalenderAdapter extends RecyclerView.Adapter<ListNewsViewHolder_table_calender> {
    /**
     * Records the position of the last tapped row; it starts at 0.
     */
    public int pos = 0;
    private List<Lecture> articleList;
    private Context context;

    public TableCalenderAdapter(List<Lecture> articleList, Context context) {
        this.articleList = articleList;
        this.context = context;
    }

    @Override
    public ListNewsViewHolder_table_calender onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.list_table_calender, viewGroup, false);
        return new ListNewsViewHolder_table_calender(view);
    }

    @Override
    public void onBindViewHolder(ListNewsViewHolder_table_calender listNewsViewHolder, final int i) {
        listNewsViewHolder.text_list_name_table_calender.setText(articleList.get(i).getName());

        listNewsViewHolder.text_location_table_calender.setText(articleList.get(i).getLocation());
        Date date_;
        String locale_language;
        // Only the start time is shown; with an English tag, 09:00 formats as "09:00 AM".
        date_ = articleList.get(i).getStart_time();
        // The "language_app" key must be stored in Hawk, since toString is called on whatever get
        // returns.
        locale_language = Hawk.get("language_app").toString();
        DateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.forLanguageTag(locale_language));
        String formatted = timeFormat.format(date_);
        listNewsViewHolder.text_date_list_table_calender.setText(formatted);
        // An icon name with no matching drawable resolves to id 0.
        listNewsViewHolder.img_list_table_calender.setImageResource(getImageId(context, articleList.get(i).getIcon()));
        Subjects subjects = DbHelper.getInstance(context).getSubjectsById(articleList.get(i).getSubject_id());
        // getColor must be a string Color.parseColor accepts. When no subject is found, the strip
        // keeps the colour the reused view already had.
        if (subjects != null)

            listNewsViewHolder.layout_list_image_table_calender.setBackgroundColor(Color.parseColor(subjects.getColor()));


        listNewsViewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the position captured at bind time.
                pos = i;

                ClassDetailsFragment classDetailsFragment = new ClassDetailsFragment();
                classDetailsFragment.lecture = articleList.get(i);
                // The Context given to the constructor must be a HomeworkActivity, or this cast
                // throws ClassCastException on click.
                HomeworkActivity homeworkActivity = (HomeworkActivity) context;
                homeworkActivity.replaceFragment_full(classDetailsFragment);


            }
        });


    }

    /**
     * Resources.getIdentifier returns 0 when no drawable has this name in the app's package.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }


    @Override
    public int getItemCount() {
        return articleList.size();
    }
}
