/*
 * Generic base for popup choice lists. The list supplies the items, a subclass's getName picks
 * each row's text, and one row layout shows it. Each row's click reports the view and the row's
 * current adapter position to the shared OnItemClickListener; with no listener set, clicks are
 * ignored. The list is kept by reference, so changes to it show only after the caller notifies the
 * adapter.
 */
package com.brametra.mallback.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brametra.mallback.R;
import com.brametra.mallback.ui.OnItemClickListener;

import java.util.List;

/**
 * Rows of a choice popup: one name per item. Subclasses say which name an item shows.
 */
public abstract class PopupNameAdapter<T> extends RecyclerView.Adapter<PopupNameAdapter.ViewHolder> {

    private List<T> data;
    private Context mContex;
    private OnItemClickListener mOnItemClickListener;

    public PopupNameAdapter(List<T> data, Context mContex) {
        this.data = data;
        this.mContex = mContex;
    }

    protected abstract String getName(T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the context given to the constructor rather than the parent's.
        View view = LayoutInflater.from(mContex).inflate(R.layout.item_popup_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.nameTex.setText(getName(data.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    // The arguments come in the order (view, position), the reverse of the image
                    // adapters' item listener.
                    mOnItemClickListener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return data == null ? 0 : data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTex;

        public ViewHolder(View view) {
            super(view);
            nameTex = (TextView) view.findViewById(R.id.name_tex);
        }
    }
}
