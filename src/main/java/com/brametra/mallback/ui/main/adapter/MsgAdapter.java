/*
 * Shows a list of Message items in a RecyclerView, with one inflated row per message holding only
 * its order creation date.
 */
package com.brametra.mallback.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brametra.mallback.R;
import com.brametra.mallback.entry.Message;

import java.util.List;

/**
 * Message rows: each shows the order creation date of its message.
 */
public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, not copied. Changes the caller makes show up only
     * after a notify call, such as the one in setData.
     */
    private List<Message> data;
    private Context mContex;

    public MsgAdapter(List<Message> data, Context mContex) {
        this.data = data;
        this.mContex = mContex;
    }

    /**
     * Replaces the list reference and redraws everything.
     */
    public void setData(List<Message> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(mContex).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.msgTimeTex.setText(data.get(position).getOrder_create_date());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives;
        // onBindViewHolder is then never called.
        return data == null ? 0 : data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView msgTimeTex;

        public ViewHolder(View view) {
            super(view);
            // The TextView is looked up once per holder and reused on every later bind.
            msgTimeTex = (TextView) view.findViewById(R.id.msgTime_tex);
        }
    }
}
