/*
 * Adds a per-picture cut button to the picture grid. It swaps in its own cell layout and holder so
 * that each cell carries the button, then lets the base class bind the image, the delete mark and
 * the add cell before it sets the button's visibility and listener. The cut listener is optional
 * and can be set or replaced at any time, because each click reads the field when it happens.
 */
package com.brametra.mallback.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brametra.mallback.R;

/**
 * AddImageAdapter with a cut button under each picture. The add cell has no cut button.
 */
public class AddCutImageAdapter extends AddImageAdapter {

    /**
     * Called when a picture's cut button is tapped, with the picture's position in the list.
     */
    public interface OnCutItemClickListener {
        void onCutItemClick(int position, View v);
    }

    private OnCutItemClickListener mOnCutItemClickListener;

    public AddCutImageAdapter(Context context, onAddPicClickListener listener) {
        super(context, listener);
    }

    public void setOnCutItemClickListener(OnCutItemClickListener listener) {
        this.mOnCutItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell, the add cell included, uses the cut layout, so the cast to CutViewHolder in
        // onBindViewHolder holds for every holder this adapter creates.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_cut_image, parent, false);
        return new CutViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Button cutBtn = ((CutViewHolder) holder).cutBtn;
        // Recycled holders move between picture positions and the add position, so both branches
        // reset the button: hidden with no listener for the add cell, shown with a fresh listener
        // otherwise.
        if (isAddItem(position)) {
            cutBtn.setVisibility(View.GONE);
            cutBtn.setOnClickListener(null);
        } else {
            cutBtn.setVisibility(View.VISIBLE);
            cutBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the position at click time gives the cell's current place; while the
                    // list is changing it is NO_POSITION, and the click is skipped.
                    int pos = holder.getAdapterPosition();
                    if (mOnCutItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        mOnCutItemClickListener.onCutItemClick(pos, v);
                    }
                }
            });
        }
    }

    static class CutViewHolder extends ViewHolder {
        Button cutBtn;

        CutViewHolder(View view) {
            super(view);
            cutBtn = (Button) view.findViewById(R.id.cut_btn);
        }
    }
}
