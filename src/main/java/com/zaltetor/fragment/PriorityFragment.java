/*
 * Picks a homework importance level, shared through the static CreateHomeworkFragment.importance
 * field. On opening, it marks the row for the current value. Tapping a row moves the mark, writes
 * the level back as 1, 2 or 3, and sets the label text and colour on CreateHomeworkFragment's
 * static importance_text. It then goes back through HomeworkActivity.onBackPressed. The back
 * button leaves without changing anything.
 */
package com.zaltetor.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PriorityFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PriorityFragment extends Fragment {
    LinearLayout layout_normal_type, layout_middle_type, layout_high_type;
    ImageView check_normal, check_middle, check_high, btn_back_priority;
    Handler handler;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    public PriorityFragment() {
        // Required empty public constructor
    }


    public static PriorityFragment newInstance(String param1, String param2) {
        PriorityFragment fragment = new PriorityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_priority, container, false);
        layout_normal_type = (LinearLayout) view.findViewById(R.id.layout_normal_type);
        layout_middle_type = (LinearLayout) view.findViewById(R.id.layout_middle_type);
        layout_high_type = (LinearLayout) view.findViewById(R.id.layout_high_type);
        check_normal = (ImageView) view.findViewById(R.id.check_noral);
        check_middle = (ImageView) view.findViewById(R.id.check_middle);
        check_high = (ImageView) view.findViewById(R.id.check_high);
        btn_back_priority = (ImageView) view.findViewById(R.id.btn_back_priority);

        // 1 = high, 2 = medium, 3 = normal
        switch (CreateHomeworkFragment.importance) {
            // A value outside 1 to 3 matches no case, so all three marks keep the visibility set
            // in the layout.
            case 1:
                check_normal.setVisibility(View.INVISIBLE);
                check_middle.setVisibility(View.INVISIBLE);
                check_high.setVisibility(View.VISIBLE);
                break;
            case 2:
                check_normal.setVisibility(View.INVISIBLE);
                check_middle.setVisibility(View.VISIBLE);
                check_high.setVisibility(View.INVISIBLE);
                break;
            case 3:
                check_normal.setVisibility(View.VISIBLE);
                check_middle.setVisibility(View.INVISIBLE);
                check_high.setVisibility(View.INVISIBLE);
                break;

        }

        // Each of the three row listeners follows the same order: update the marks, store the
        // level, update the label, then pop this screen. The level is therefore set before the
        // previous screen shows again.
        layout_normal_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_normal.setVisibility(View.VISIBLE);
                check_middle.setVisibility(View.INVISIBLE);
                check_high.setVisibility(View.INVISIBLE);
                CreateHomeworkFragment.importance = 3;
                // Assumes CreateHomeworkFragment.importance_text already refers to a view; if it
                // is still null, this throws a NullPointerException.
                CreateHomeworkFragment.importance_text.setText(getResources().getString(R.string.Normal));
                // Each level has its own fixed colour string, parsed with Color.parseColor on
                // every tap.
                CreateHomeworkFragment.importance_text.setTextColor(Color.parseColor("#3E73D7"));
                HomeworkActivity homeworkActivity=(HomeworkActivity)getActivity();
                homeworkActivity.onBackPressed();
            }
        });

        layout_middle_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_normal.setVisibility(View.INVISIBLE);
                check_middle.setVisibility(View.VISIBLE);
                check_high.setVisibility(View.INVISIBLE);
                CreateHomeworkFragment.importance = 2;
                CreateHomeworkFragment.importance_text.setText(getResources().getString(R.string.Medium));
                CreateHomeworkFragment.importance_text.setTextColor(Color.parseColor("#F49E12"));
                HomeworkActivity homeworkActivity=(HomeworkActivity)getActivity();
                homeworkActivity.onBackPressed();

            }
        });

        layout_high_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_normal.setVisibility(View.INVISIBLE);
                check_middle.setVisibility(View.INVISIBLE);
                check_high.setVisibility(View.VISIBLE);
                // High importance is stored as the lowest number, 1, matching case 1 of the switch
                // above.
                CreateHomeworkFragment.importance = 1;
                CreateHomeworkFragment.importance_text.setText(getResources().getString(R.string.high));
                CreateHomeworkFragment.importance_text.setTextColor(Color.parseColor("#DF4B49"));

                HomeworkActivity homeworkActivity=(HomeworkActivity)getActivity();
                homeworkActivity.onBackPressed();

            }
        });

        // Leaves without touching importance or the label, so the earlier choice stays in effect.
        btn_back_priority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkActivity homeworkActivity=(HomeworkActivity)getActivity();
                homeworkActivity.onBackPressed();
            }
        });

        return view;

    }


    public void onButtonPressed(Uri uri) {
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
