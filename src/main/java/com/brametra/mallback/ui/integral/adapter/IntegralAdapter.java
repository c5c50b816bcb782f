/*
 * Shows Integral records in a RecyclerView, one row per record with name, date, source label and
 * balance. The list is held by reference and replaced through setData, which redraws every row; a
 * null list counts as empty. onCreateViewHolder inflates the row layout and ViewHolder fills its
 * fields with ButterKnife, then onBindViewHolder sets the texts and, when a listener has been set,
 * wires row clicks to it.
 */
package com.brametra.mallback.ui.integral.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.mallback.R;
import com.brametra.mallback.entry.Integral;
import com.brametra.mallback.ui.OnItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralAdapter extends RecyclerView.Adapter<IntegralAdapter.ViewHolder>{

    private List<Integral> data;
    private OnItemClickListener mOnItemClickListener;
    private Context mContex;
    /**
     * Labels for channel codes 1, 2, 3, 4 and 7; any other code has no entry and looks up as null.
     */
    private Map<Integer,String> prarms=new HashMap<>();

    public IntegralAdapter(List<Integral> data, Context mContex) {
        this.data = data;
        this.mContex=mContex;

        prarms.put(1,"申请的积分");
        prarms.put(2,"商品支付的积分");
        prarms.put(3,"订单赠送的积分");
        prarms.put(4,"电子券兑换的积分");
        prarms.put(7,"撤销的积分");
    }

    public void setOnItemClickListener(OnItemClickListener listener){
            this.mOnItemClickListener=listener;
    }

    public void setData(List<Integral> data)
    {
        this.data=data;
        // Every row is rebound, since the adapter does not know which items changed.
        notifyDataSetChanged();
    }


    @Override
    public IntegralAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integra_layout, parent,false);
        // 实例化viewholder
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final IntegralAdapter.ViewHolder holder, final int position) {
        Integral integral = data.get(position);
        holder.merchantNameTex.setText(integral.getName());
        // Keeps the first ten characters of the creation date, e.g. a value shaped like yyyy-MM-dd
        // HH:mm:ss shows as yyyy-MM-dd; a shorter string makes substring throw.
        holder.dateTex.setText(integral.getCreate_date().substring(0,10));
        // The channel is turned into an Integer key for prarms; an unmapped code such as 5 yields
        // null, which string concatenation prints as "null".
        holder.fromIntegralTex.setText("积分来源:"+prarms.get(Integer.valueOf(integral.getChannel())));
        holder.balanceTex.setText("剩余积分:"+integral.getBalance());

        // The listener is only attached at bind time, so it must be set before rows are bound; the
        // position reported is the one captured when this row was bound.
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
        // A null list, e.g. one passed to the constructor, shows zero rows instead of failing.
        if(data==null)
            return 0;
        else
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.merchantName_tex)
        TextView merchantNameTex;
        @BindView(R.id.date_tex)
        TextView dateTex;
        @BindView(R.id.fromIntegral_tex)
        TextView fromIntegralTex;
        @BindView(R.id.balance_tex)
        TextView balanceTex;

        public ViewHolder(View view) {
            super(view);
            // Assigns the four @BindView fields from the inflated row through the generated
            // binding class.
            ButterKnife.bind(this,view);
        }

    }


}
