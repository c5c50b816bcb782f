/*
 * Shows a list of brands as rows with a logo, both names, creator and creation date, plus edit and
 * delete actions. The adapter reads from the list it was built with or last given to setData.
 * onBindViewHolder wires each row's edit button to open the edit screen for that brand, and its
 * delete button to show a DelDialog holding the brand id. Confirming that dialog sends a delete
 * request off the main thread; on success it shows a toast and calls initData on the hosting
 * BrandManageActivity, so the context passed in must be that activity.
 */
package com.brametra.mallback.ui.goods.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brametra.mallback.R;
import com.brametra.mallback.entry.Brand;
import com.brametra.mallback.net.CustomObsLoading;
import com.brametra.mallback.net.ReqBody;
import com.brametra.mallback.net.Results;
import com.brametra.mallback.net.RetrofitFactory;
import com.brametra.mallback.ui.OnItemClickListener;
import com.brametra.mallback.ui.goods.BrandManageActivity;
import com.brametra.mallback.ui.goods.EditBrandActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BrandManageAdapter extends RecyclerView.Adapter<BrandManageAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<Brand> data;
    /**
     * Used for Glide loads, for starting activities and dialogs, and cast to BrandManageActivity
     * after a successful delete.
     */
    private Context mContex;
    /**
     * Only read at bind time, so setting it after rows are bound affects only rows bound later.
     */
    private OnItemClickListener mOnItemClickListener;

    public BrandManageAdapter(List<Brand> data, Context mContex) {
        this.data = data;
        this.mContex = mContex;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Keeps the given list reference and redraws every row, since no finer change is reported.
     */
    public void setData(List<Brand> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public BrandManageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_manage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BrandManageAdapter.ViewHolder holder, final int position) {
        // position indexes the current list; the texts and button listeners below are all reset
        // here, so a recycled holder shows only this brand.
        final Brand brand = data.get(position);
        // The stored logo path is appended to a fixed server prefix to form the image URL.
        Glide.with(mContex)
                .load("http://203.0.113.10/" + brand.getBrand_logo_url())
                .into(holder.goodsImg);
        holder.chineseNameTex.setText("中文名称:" + brand.getBrand_ch_name());
        holder.englishNameTex.setText("英文名称:" + brand.getBrand_en_name());
        holder.createPersonTex.setText("创建人:" + brand.getCreate_user());
        // Keeps the first ten characters, the date part of a year-month-day timestamp; a shorter
        // string throws StringIndexOutOfBoundsException and a null one NullPointerException.
        holder.creatTimeTex.setText("创建时间:" + brand.getCreate_date().substring(0, 10));
        holder.editLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole Brand goes into the "brand" extra, so Brand must be Serializable or
                // Parcelable to travel in the intent.
                mContex.startActivity(new Intent(mContex, EditBrandActivity.class)
                .putExtra("brand",brand));
            }
        });
        holder.delLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the brand id goes to the dialog; the delete request is built from it when
                // the user confirms.
                DelDialog delDialog=new DelDialog(mContex,R.style.MyDialogStyleBottom,brand.getBrand_id());
                delDialog.show();
            }
        });


        // The captured position is the one at bind time.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goods_img)
        ImageView goodsImg;
        @BindView(R.id.chineseName_tex)
        TextView chineseNameTex;
        @BindView(R.id.englishName_tex)
        TextView englishNameTex;
        @BindView(R.id.createPerson_tex)
        TextView createPersonTex;
        @BindView(R.id.creatTime_tex)
        TextView creatTimeTex;
        @BindView(R.id.edit_ll)
        LinearLayout editLl;
        @BindView(R.id.del_ll)
        LinearLayout delLl;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through BrandManageAdapter$ViewHolder_ViewBinding, so
            // they are set before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Confirmation dialog for deleting the brand whose id it holds; close and cancel only dismiss
     * it.
     */
    class DelDialog extends Dialog {
        String id;

        public DelDialog(@NonNull Context context, @StyleRes int themeResId, String id) {
            super(context, themeResId);
            this.id = id;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_del_goods_layout);
            findViewById(R.id.close_tex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            ((TextView)findViewById(R.id.tip_tex)).setText("确定删除品牌吗");
            findViewById(R.id.cancle_tex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            findViewById(R.id.confirm_tex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request runs asynchronously, so dismissing right after does not cancel
                    // it; the subscriber in del handles the result.
                    del();
                    dismiss();
                }
            });
        }

        /**
         * Sends the id under the "brand_id" key, serialized with ReqBody.toString, on an io
         * thread; the result is observed on the main thread, where the toast and initData call
         * must run.
         */
        private void del() {
            ReqBody req =new ReqBody();
            req.putParams("brand_id",id);
            RetrofitFactory.getInstence().API()
                    .deleteBrand(req.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObsLoading<Results>() {
                        @Override
                        public void onSuccess(String string) {
                            // The cast below throws ClassCastException unless the adapter's
                            // context is a BrandManageActivity.
                            Toast.makeText(mContex,"删除成功！",Toast.LENGTH_SHORT).show();
                            ((BrandManageActivity)mContex).initData();
                        }
                    });
        }
    }
}
