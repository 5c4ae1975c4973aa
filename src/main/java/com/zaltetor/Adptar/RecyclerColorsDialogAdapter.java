/*
 * Displays color swatches from an array of color strings and marks one as chosen. The selected
 * index lives in the public pos field, starting at 0. Tapping a swatch stores its index there and
 * rebinds every row, so only that one shows the check marks.
 */
package com.zaltetor.Adptar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltetor.R;

public class RecyclerColorsDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    public int pos = 0;
    private String[] text;
    private boolean isChecked;

    public RecyclerColorsDialogAdapter(Context context, String[] text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.custom_color_item, parent, false);
        return new PaHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PaHolder) {
            PaHolder bindHolder = (PaHolder) holder;

            // Each entry must be a string that Color.parseColor accepts, such as #FF5722; anything
            // else throws IllegalArgumentException during binding.
            setCorners(text[position], bindHolder.color);

            // Both check images are set on every bind because holders are reused and would
            // otherwise keep a previous row's mark.
            if (position == pos) {
                bindHolder.check.setVisibility(View.VISIBLE);
                bindHolder.backcheck.setVisibility(View.VISIBLE);
            } else {
                bindHolder.check.setVisibility(View.INVISIBLE);
                bindHolder.backcheck.setVisibility(View.INVISIBLE);
            }


            bindHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos = position;
                    // A full refresh is used because the index of the previously selected row is
                    // not kept.
                    notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return text.length;
    }

    /**
     * Builds a fresh rounded rectangle on each call rather than sharing one drawable between
     * views; the radius of 25 is in pixels.
     */
    public void setCorners(String color, ImageView view) {

        //Create a new instance of GradientDrawable
        GradientDrawable border = new GradientDrawable();

        //Set the shape
        border.setShape(GradientDrawable.RECTANGLE);

        border.setColor(Color.parseColor(color));

        float radius = 25f;
        //Set corner radius
        border.setCornerRadius(radius);

        //Finally, apply the GradientDrawable to the view
        view.setBackground(border);
    }

    private class PaHolder extends RecyclerView.ViewHolder {
        View view;
        TextView text;
        ImageView check, color, backcheck;

        public PaHolder(View v) {
            super(v);
            view = v;

            text = v.findViewById(R.id.item);
            check = v.findViewById(R.id.check);
            color = v.findViewById(R.id.color);
            backcheck = v.findViewById(R.id.backcheck);

        }
    }
}
