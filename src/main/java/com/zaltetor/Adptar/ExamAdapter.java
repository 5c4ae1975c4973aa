/*
 * Binds a list of Exams into a RecyclerView of rows showing the name, teacher, location, day of
 * month and a start-to-end time span, and opens ExamDetailsFragment for a tapped exam. Teacher
 * names are looked up in DbHelper on each bind. The time format follows the app language stored in
 * Hawk under "language_app".
 */
package com.zaltetor.Adptar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.fragment.ExamDetailsFragment;
import com.zaltetor.model.Exams;
import com.zaltetor.model.Teacher;
import com.orhanobut.hawk.Hawk;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExamAdapter extends RecyclerView.Adapter<ListNewsViewHolder_exam> {

    public int pos = 0;
    private List<Exams> articleList;
    private Context context;
    public ExamAdapter(List<Exams> articleList, Context context) {
        this.articleList = articleList;
        this.context = context;


    }

    @Override
    public ListNewsViewHolder_exam onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_exam_tasks, parent, false);
        return new ListNewsViewHolder_exam(view);
    }

    @Override
    public void onBindViewHolder(final ListNewsViewHolder_exam holder_exam, final int position) {

        // A null teacher is shown as an empty name, which also hides the teacher icon below.
        Teacher teacher =DbHelper.getInstance(context).getTeacherById(articleList.get(position).getTeatcher_id());
        holder_exam.text_list_name_exam_task.setText(articleList.get(position).getName());
        holder_exam.text_list_teacher_exam_task.setText(teacher == null?"":teacher.getName());
        holder_exam.text_list_location_exam_task.setText(articleList.get(position).getLocation());
        // The location and teacher icons depend on the text already set on the fields above, so
        // these checks must stay after those setText calls. Both are set either way, so a recycled
        // row shows the icons of its own exam.
        if (holder_exam.text_list_location_exam_task.getText().toString().isEmpty()){
            holder_exam.imageView.setVisibility(View.GONE);


        } else {
            holder_exam.imageView.setVisibility(View.VISIBLE);
        }
        if (holder_exam.text_list_teacher_exam_task.getText().toString().isEmpty()){
            holder_exam.imageView2.setVisibility(View.GONE);


        } else {
            holder_exam.imageView2.setVisibility(View.VISIBLE);
        }
        // date, start and end must all be non-null, since DateFormat.format throws on null.
        Date date = articleList.get(position).getDate();
        Date s = articleList.get(position).getStart();
        Date e = articleList.get(position).getEnd();
        // The "language_app" key must already be in Hawk when rows bind, and SplashActivity writes
        // a default at startup. If the key is missing, Hawk.get returns null and toString throws
        // NullPointerException.
        String language = Hawk.get("language_app").toString();
        // Times use a 12-hour clock with a marker in the app language. For example, an exam from
        // 14:05 to 15:30 under "en" shows "02:05 PM - 03:30 PM".
        DateFormat df = new SimpleDateFormat("hh:mm a", Locale.forLanguageTag(language));
        // The day of month is always formatted as two digits with the English locale, so the 7th
        // shows "07" whatever the app language.
        DateFormat dateFormat = new SimpleDateFormat("dd", Locale.forLanguageTag("en"));
        holder_exam.textView2.setText(dateFormat.format(date));
        String start = df.format(s);
        String end = df.format(e);
        holder_exam.text_list_date_exam_task.setText(start + " - " + end);

        holder_exam.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // pos keeps the last tapped position. The exam reaches the details fragment
                // through its field, and the context must be a HomeworkActivity for the cast that
                // follows.
                pos = position;
                ExamDetailsFragment examDetailsFragment = new ExamDetailsFragment();
                examDetailsFragment.exam = (articleList.get(position));
                ((HomeworkActivity) context).replaceFragment_full(examDetailsFragment);

            }
        });
    }




    @Override
    public int getItemCount() {
        return articleList.size();
    }
}
