/*
 * Shows apply records in a RecyclerView, one row per ApplyRecode with merchant name, count, apply
 * date and a colored status. The list is kept by reference and replaced through setData, which
 * redraws every row; a null list counts as empty. Rows are inflated in onCreateViewHolder, their
 * fields filled by ButterKnife in the static ViewHolder, their texts set in onBindViewHolder, and
 * their clicks wired to the listener if one was set before binding.
 */
package com.brametra.mallback.ui.integral.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.mallback.R;
import com.brametra.mallback.entry.ApplyRecode;
import com.brametra.mallback.ui.OnItemClickListener;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {


    private List<ApplyRecode> data;
    private OnItemClickListener mOnItemClickListener;
    private Context mContex;

    public RecordAdapter(List<ApplyRecode> data, Context mContex) {
        this.data = data;
        this.mContex = mContex;
    }



    public void setOnItemClickListener(OnItemClickListener listener){
            this.mOnItemClickListener=listener;
    }

    public void setData(List<ApplyRecode> data)
    {
        this.data=data;
        notifyDataSetChanged();
    }


    @Override
    public RecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_record, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecordAdapter.ViewHolder holder, final int position) {
        ApplyRecode applyRecode = data.get(position);
        holder.mNameTex.setText("商户名称:"+applyRecode.getName());
        holder.applyNumTex.setText("申请积分数量:"+applyRecode.getCount());
        // Keeps the first ten characters of the apply date, such as the yyyy-MM-dd part of
        // yyyy-MM-dd HH:mm:ss; a string shorter than ten characters throws.
        holder.applyTimeTex.setText("申请时间:"+applyRecode.getApply_date().substring(0,10));
        // Status codes 0, 1 and 2 map to pending, approved and rejected text; any other value
        // leaves the state text as it was, and a null status throws in the switch.
        switch (applyRecode.getStatus())
        {
            case "0":
                // Html.fromHtml renders the font tag so only the status word takes the color.
                holder.applyStateTex.setText(Html.fromHtml("申请状态:<font color=#ffb902>申请中</font>"));
                break;
            case "1":
                holder.applyStateTex.setText(Html.fromHtml("申请状态:<font color=#ffb902>申请通过</font>"));
                break;
            case "2":
                holder.applyStateTex.setText(Html.fromHtml("申请状态:<font color=#ffb902>申请不通过</font>"));
                break;
        }

        // Only rows bound after setOnItemClickListener get a click handler; the position passed is
        // the one captured at bind time.
        if(mOnItemClickListener!=null){
            holder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        if(data==null)
            return 0;
        else
        return data.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mName_tex)
        TextView mNameTex;
        @BindView(R.id.apply_num_tex)
        TextView applyNumTex;
        @BindView(R.id.apply_state_tex)
        TextView applyStateTex;
        @BindView(R.id.apply_time_tex)
        TextView applyTimeTex;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

    }


}
