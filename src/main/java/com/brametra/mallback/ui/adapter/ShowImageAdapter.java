/*
 * Displays up to selectMax pictures of a list, each loaded by Glide from its path string into a
 * plain image cell with no listeners. setList and setSelectMax both trigger a full refresh. The
 * list is kept by reference, so later in-place edits show only after the caller notifies the
 * adapter.
 */
package com.brametra.mallback.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brametra.mallback.R;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Read-only picture row: the first selectMax pictures of the list, nothing clickable.
 */
public class ShowImageAdapter extends RecyclerView.Adapter<ShowImageAdapter.ViewHolder> {

    private Context mContext;
    private List<LocalMedia> list;
    /**
     * The cap is nine until setSelectMax changes it.
     */
    private int selectMax = 9;

    public ShowImageAdapter(Context context) {
        this.mContext = context;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
        notifyDataSetChanged();
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Caps the cell count: 12 pictures with selectMax 9 give 9 cells, 4 pictures give 4 cells,
        // and a null list gives 0.
        return list == null ? 0 : Math.min(list.size(), selectMax);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The count never exceeds the list size, so position always indexes inside the list.
        Glide.with(mContext).load(list.get(position).getPath()).into(holder.img);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public ViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img);
        }
    }
}
