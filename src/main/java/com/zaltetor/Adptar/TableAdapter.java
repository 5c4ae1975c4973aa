/*
 * Binds each Lecture in a list to a row of the list_table_tasks layout in a RecyclerView, showing
 * its name, location, icon, time range, its subject's colour and its teacher's name. On every
 * bind, the subject and teacher are looked up through DbHelper using the ids the lecture holds.
 * The time format's locale comes from the "language_app" value stored in Hawk. Tapping a row hands
 * that Lecture to a new ClassDetailsFragment and asks the hosting HomeworkActivity to show it, so
 * the Context given to the constructor must be that activity.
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
import com.zaltetor.model.Teacher;
import com.orhanobut.hawk.Hawk;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TableAdapter extends RecyclerView.Adapter<ListNewsViewHolder_table> {
    /**
     * Holds the position of the last tapped row; it stays 0 until a tap.
     */
    public int pos = 0;
    /**
     * The adapter keeps the caller's list itself, not a copy, and every bind and getItemCount read
     * it directly, so changes to it must be followed by the adapter's notify calls.
     */
    private List<Lecture> articleList;
    private Context context;

    public TableAdapter(List<Lecture> articleList, Context context) {
        this.articleList = articleList;
        this.context = context;
    }

    @Override
    public ListNewsViewHolder_table onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.list_table_tasks, viewGroup, false);
        return new ListNewsViewHolder_table(view);
    }

    @Override
    public void onBindViewHolder(ListNewsViewHolder_table listNewsViewHolder, final int i) {
        listNewsViewHolder.text_list_name_table_task.setText(articleList.get(i).getName());

        // A null result means no subject has that id.
        Subjects subjects = DbHelper.getInstance(context).getSubjectsById(articleList.get(i).getSubject_id());
        if (subjects != null)

        {
            // getColor must return a string Color.parseColor accepts, such as "#RRGGBB", or it
            // throws IllegalArgumentException. Without a subject, the strip and header keep
            // whatever colours the reused view already has.
            listNewsViewHolder.layout_list_image_table_task.setBackgroundColor(Color.parseColor(subjects.getColor()));
            listNewsViewHolder.text_header_list_table_task.setTextColor(Color.parseColor(subjects.getColor()));

        }
        Teacher teacher = DbHelper.getInstance(context).getTeacherById(articleList.get(i).getTeacher_id());
        if (teacher != null)

        {
            listNewsViewHolder.text_teacher_table_task.setText(teacher.getName());


        } else

        {
            // Clearing the text matters because holders are reused, so a row without a teacher
            // would otherwise show the previous row's teacher.
            listNewsViewHolder.text_teacher_table_task.setText("");
        }


        // An icon name that matches no drawable gives resource id 0.
        listNewsViewHolder.img_list_table_task.setImageResource(getImageId(context, articleList.get(i).getIcon()));
        listNewsViewHolder.text_location_table_task.setText(articleList.get(i).getLocation());
        Date start_time = articleList.get(i).getStart_time();
        Date end_time = articleList.get(i).getEnd_time();
        String date_;
        // The "language_app" value must be present in Hawk for toString to work; its language tag,
        // such as "en", sets the language of the AM/PM marker.
        String locale_language = Hawk.get("language_app").toString();
        DateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.forLanguageTag(locale_language));
        String start = timeFormat.format(start_time);
        String end = timeFormat.format(end_time);
        // With an English tag, 14:05 to 15:35 gives "02:05 PM - 03:35 PM"; hh is the 12-hour clock
        // padded to two digits.
        date_ = start + " - " + end;

        listNewsViewHolder.text_date_list_table_task.setText(date_);

        listNewsViewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i is the position captured when this row was bound, not read again at click
                // time.
                pos = i;

                ClassDetailsFragment classDetailsFragment = new ClassDetailsFragment();
                classDetailsFragment.lecture = articleList.get(i);
                // The cast throws ClassCastException if the adapter was built with any other
                // Context.
                HomeworkActivity homeworkActivity = (HomeworkActivity) context;
                homeworkActivity.replaceFragment_full(classDetailsFragment);


            }
        });


    }

    /**
     * Looks up "drawable/<name>" in this app's package; Resources.getIdentifier returns 0 when no
     * such drawable exists.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }


    @Override
    public int getItemCount() {
        return articleList.size();
    }
}
