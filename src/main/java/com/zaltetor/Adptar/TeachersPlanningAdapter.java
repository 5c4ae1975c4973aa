/*
 * Binds each Teacher to a row of the list_teachers_planning layout showing the name, the subject
 * text and an avatar decoded from the teacher's stored image bytes, with the imgteacher drawable
 * as a fallback. Tapping a row builds a CreateTeacherFragment from the teacher's id, sets the same
 * Teacher on it, and shows it through the HomeworkActivity that must be the constructor's Context.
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
import com.zaltetor.fragment.CreateTeacherFragment;
import com.zaltetor.model.Teacher;

import java.util.List;

public class TeachersPlanningAdapter extends RecyclerView.Adapter<ListNewsViewHolder_teachers_planning> {

    /**
     * Never set in this adapter, so it stays 0.
     */
    public int pos = 0;
    private List<Teacher> articleList;
    private Context context;

    public TeachersPlanningAdapter(List<Teacher> articleList, Context context) {
        this.articleList = articleList;
        this.context = context;

    }

    @Override
    public ListNewsViewHolder_teachers_planning onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.list_teachers_planning, viewGroup, false);
        return new ListNewsViewHolder_teachers_planning(view);
    }

    @Override
    public void onBindViewHolder(ListNewsViewHolder_teachers_planning listNewsViewHolder, final int i) {


        listNewsViewHolder.name.setText(articleList.get(i).getName());
        listNewsViewHolder.subject.setText(articleList.get(i).getSubject());
        try {
            // A null avatar makes getAvatar().length throw, and the catch then shows the default
            // picture. Bytes that BitmapFactory cannot decode return null instead of throwing, so
            // setImageBitmap(null) leaves the image empty rather than using the default.
            Bitmap bitmap = BitmapFactory.decodeByteArray(articleList.get(i).getAvatar(), 0, articleList.get(i).getAvatar().length);
            listNewsViewHolder.img.setImageBitmap(bitmap);
        } catch (Exception e) {
            listNewsViewHolder.img.setImageResource(R.drawable.imgteacher);

        }

        listNewsViewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id becomes its decimal string through concatenation, so 7 gives "7"; the
                // second argument is an empty string.
                CreateTeacherFragment createTeacherFragment = CreateTeacherFragment.newInstance(articleList.get(i).getId() + "", "");
                createTeacherFragment.selectedT = articleList.get(i);
                // Throws ClassCastException on click if the adapter was built with a Context that
                // is not a HomeworkActivity.
                HomeworkActivity homeworkActivity = (HomeworkActivity) context;
                homeworkActivity.replaceFragment_full(createTeacherFragment);


            }
        });


    }


    @Override
    public int getItemCount() {
        // One row per teacher; an empty list shows no rows.
        return articleList.size();
    }
}
