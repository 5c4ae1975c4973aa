package com.zaltetor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.zaltetor.Adptar.RecyclerColorsDialogAdapter;
import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.model.Semester;
import com.zaltetor.model.Subjects;

/**
 * Form for adding a subject (course) to a semester: a name and a colour picked from a grid of
 * swatches. The caller sets semester before the view is built.
 */
public class CreateCourseFragment extends Fragment {

    /**
     * The semester the new subject belongs to.
     */
    public Semester semester;

    /**
     * Every entry must be accepted by Color.parseColor, since subject colours are parsed
     * unguarded throughout the app.
     */
    static final String[] colors = {
            "#3E73D7", "#DF4B49", "#F49E12", "#57B001",
            "#8E44AD", "#16A085", "#E67E22", "#2C3E50",
            "#E91E63", "#00BCD4", "#795548", "#607D8B"
    };

    EditText text_name_create_course;
    RecyclerView Recycler_colors_create_course;
    RecyclerColorsDialogAdapter Adapter_Colors;
    ImageView btn_close_create_course;
    View save;

    public CreateCourseFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_course, container, false);

        text_name_create_course = (EditText) view.findViewById(R.id.text_name_create_course);
        btn_close_create_course = (ImageView) view.findViewById(R.id.btn_close_create_course);
        save = view.findViewById(R.id.save);
        Recycler_colors_create_course = (RecyclerView) view.findViewById(R.id.Recycler_colors_create_course);

        Recycler_colors_create_course.setNestedScrollingEnabled(false);
        Recycler_colors_create_course.setLayoutManager(new GridLayoutManager(getContext(), 6, GridLayoutManager.VERTICAL, false));
        // The adapter's pos is the chosen swatch; it starts at the first colour.
        Adapter_Colors = new RecyclerColorsDialogAdapter(getContext(), colors);
        Recycler_colors_create_course.setAdapter(Adapter_Colors);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The -1 id is a placeholder; the database assigns the row id.
                Subjects subjects = new Subjects(-1, text_name_create_course.getText().toString(), colors[Adapter_Colors.pos], semester.getId());
                DbHelper.getInstance(getContext()).addSubjects(subjects);
                PlanningClassDetailsFragment.initialMediaList(getContext(), semester.getId());
                // The semester list beneath shows each semester's subject count.
                ClassPagerPlanningFragment.refreshData(getContext());
                ((HomeworkActivity) getActivity()).onBackPressed();
            }
        });

        btn_close_create_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeworkActivity) getActivity()).onBackPressed();
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
