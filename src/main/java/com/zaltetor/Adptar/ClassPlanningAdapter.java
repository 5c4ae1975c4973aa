/*
 * Binds a list of Semester rows into a RecyclerView in which each row is either a header label or
 * a tappable class card. The semester's type picks the card, and the number of subjects is read
 * from DbHelper at bind time. A tap hands the semester to PlanningClassDetailsFragment through
 * that fragment's static field before HomeworkActivity shows it full screen.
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
import com.zaltetor.fragment.PlanningClassDetailsFragment;
import com.zaltetor.model.Semester;

import java.util.List;

public class ClassPlanningAdapter extends RecyclerView.Adapter<ListNewsViewHolder_class_planning> {

    public int pos = 0;
    private List<Semester> articleList;
    private Context context;

    public ClassPlanningAdapter(List<Semester> articleList, Context context) {
        this.articleList = articleList;
        this.context = context;

    }

    @Override
    public ListNewsViewHolder_class_planning onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_class_planing, parent, false);
        return new ListNewsViewHolder_class_planning(view);
    }

    @Override
    public void onBindViewHolder(final ListNewsViewHolder_class_planning holder_class_planning, final int position) {
        // Both cards are hidden before the type check, so a recycled view never keeps the card of
        // its previous row.
        holder_class_planning.card_class_label.setVisibility(View.GONE);
        holder_class_planning.card_class.setVisibility(View.GONE);
        holder_class_planning.label.setText(articleList.get(position).getClassname());
        holder_class_planning.name.setText(articleList.get(position).getName());
        // Runs a database query on every bind. For example, a semester with 3 subjects shows "3 "
        // followed by the subject string.
        holder_class_planning.numbercalss.setText(DbHelper.getInstance(context).getSubjectsBySemesterId(articleList.get(position).getId()).size()+"" + " "+context.getResources().getString(R.string.subject));

        // Type -1 shows only the label card, and every other type shows only the class card. The
        // click listener sits on the class card, so label rows can't be tapped.
        if (articleList.get(position).getType() == -1) {
            holder_class_planning.card_class_label.setVisibility(View.VISIBLE);

        } else {
            holder_class_planning.card_class_label.setVisibility(View.GONE);
            holder_class_planning.card_class.setVisibility(View.VISIBLE);


        }


        holder_class_planning.card_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PlanningClassDetailsFragment planningClassDetailsFragment = new PlanningClassDetailsFragment();
                // The semester is stored in a static field, so the details fragment reads
                // whichever semester was tapped last. The context must be a HomeworkActivity, or
                // the cast that follows throws ClassCastException.
                PlanningClassDetailsFragment.semester=articleList.get(position);
                ((HomeworkActivity) context).replaceFragment_full(planningClassDetailsFragment);

            }
        });
    }




    @Override
    public int getItemCount() {
        return articleList.size();
    }
}
