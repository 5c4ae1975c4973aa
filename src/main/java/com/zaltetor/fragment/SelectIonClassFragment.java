package com.zaltetor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaltetor.Adptar.SelectClassAdapter;
import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;

import java.util.ArrayList;

/**
 * Icon picker for the lecture form: a grid of the lecture icons. A tap on an icon is handled by
 * SelectClassAdapter, which sets NewClassFragment's icon and closes this screen.
 */
public class SelectIonClassFragment extends Fragment {

    ImageView btn_close_select_icon_class;
    RecyclerView Recycler_select_icon_class;
    SelectClassAdapter Adapter_Icons;

    public SelectIonClassFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_icon_class, container, false);
        btn_close_select_icon_class = (ImageView) view.findViewById(R.id.btn_close_select_icon_class);
        Recycler_select_icon_class = (RecyclerView) view.findViewById(R.id.Recycler_select_icon_class);

        Recycler_select_icon_class.setNestedScrollingEnabled(false);
        Recycler_select_icon_class.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        // The adapter shows its own fixed icon set, so the list it is given stays empty.
        Adapter_Icons = new SelectClassAdapter(new ArrayList<String>(), getContext());
        Recycler_select_icon_class.setAdapter(Adapter_Icons);

        btn_close_select_icon_class.setOnClickListener(new View.OnClickListener() {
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
