/*
 * Lists teachers with name, subject and avatar for picking one, for either the exam form or the
 * class form. A tap writes the chosen index and teacher into static fields of CreateExamFragment
 * or NewClassFragment, depending on from_exam. It then shows the name in that fragment's static
 * text view and goes back through the HomeworkActivity context. The public pos marks the checked
 * row and starts at 0.
 */
package com.zaltetor.Adptar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.fragment.CreateExamFragment;
import com.zaltetor.fragment.CreateTeacherFragment;
import com.zaltetor.fragment.NewClassFragment;
import com.zaltetor.model.Teacher;

import java.util.List;

public class SelectTeacherAdapter extends RecyclerView.Adapter<ListNewsViewHolder_Select_Teacher> {
    private List<Teacher> articleList;
    private Context context;
    public int pos = 0;
    /**
     * Set at construction; true sends the selection to the exam form's fields, false to the class
     * form's.
     */
    boolean from_exam;

    public SelectTeacherAdapter(List<Teacher> list, Context context, boolean from_exam) {
        this.articleList = list;
        this.context = context;
        this.from_exam = from_exam;
    }

    @Override
    public ListNewsViewHolder_Select_Teacher onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.list_select_teachers, parent, false);
        return new ListNewsViewHolder_Select_Teacher(itemView);
    }

    @Override
    public void onBindViewHolder(ListNewsViewHolder_Select_Teacher holder, final int position) {
        holder.name.setText(articleList.get(position).getName());
        holder.subject.setText(articleList.get(position).getSubject());
        // A null avatar throws on length and is caught, which shows the default picture. Bytes
        // that BitmapFactory cannot decode give a null bitmap instead, which leaves the image
        // empty.
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(articleList.get(position).getAvatar(), 0, articleList.get(position).getAvatar().length);
            holder.img.setImageBitmap(bitmap);
        } catch (Exception e) {
            holder.img.setImageResource(R.drawable.imgteacher);
        }

        if (position == pos) {
            holder.check_teacher.setVisibility(View.VISIBLE);
        } else {
            holder.check_teacher.setVisibility(View.INVISIBLE);
        }

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared on every pick, before the selection is written to the target form.
                CreateTeacherFragment.fromSelect = false;
                pos = position;

                if (from_exam) {
                    CreateExamFragment.selectedPos = pos;
                    CreateExamFragment.teacher = articleList.get(position);
                    CreateExamFragment.text_end_date_class.setText(articleList.get(position).getName());
                } else {
                    NewClassFragment.selectedPos = pos;
                    NewClassFragment.teacher = articleList.get(position);
                    NewClassFragment.text_end_date_class.setText(articleList.get(position).getName());
                }

                ((HomeworkActivity) context).onBackPressed();

            }
        });

    }

    @Override
    public int getItemCount() {
        return articleList.size();
    }

}
