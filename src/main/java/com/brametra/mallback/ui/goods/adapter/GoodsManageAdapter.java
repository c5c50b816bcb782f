/*
 * Shows a list of goods with logo, name, price, stock and market state, and lets each row be
 * previewed, edited, deleted or moved between states. onBindViewHolder maps the string state on
 * each Goods to a state label and decides whether the action button appears and what it does. The
 * button opens an AuditingDialog carrying the goods id and a numeric mode (0, 1 or 3) that picks
 * which request confirmation sends. Deletion goes through DelDialog instead. Every successful
 * request shows a toast and calls initData on the hosting GoodsManageActivity, so the context
 * given to the adapter must be that activity.
 */
package com.brametra.mallback.ui.goods.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brametra.mallback.R;
import com.brametra.mallback.entry.Goods;
import com.brametra.mallback.net.CustomObsLoading;
import com.brametra.mallback.net.ReqBody;
import com.brametra.mallback.net.Results;
import com.brametra.mallback.net.RetrofitFactory;
import com.brametra.mallback.ui.OnItemClickListener;
import com.brametra.mallback.ui.goods.EditGoodsActivity;
import com.brametra.mallback.ui.goods.GoodsManageActivity;
import com.brametra.mallback.ui.goods.PreviewGoodsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GoodsManageAdapter extends RecyclerView.Adapter<GoodsManageAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports no rows; setData swaps the reference and
     * redraws every row.
     */
    private List<Goods> data;
    /**
     * Used for Glide loads, for starting activities and dialogs, and cast to GoodsManageActivity
     * after each successful request.
     */
    private Context mContex;
    private OnItemClickListener mOnItemClickListener;

    public GoodsManageAdapter(List<Goods> data, Context mContex) {
        this.data = data;
        this.mContex = mContex;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setData(List<Goods> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public GoodsManageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_manage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsManageAdapter.ViewHolder holder, final int position) {
        final Goods goods = data.get(position);

        // The logo path is appended to a fixed server prefix to build the image URL.
        Glide.with(mContex)
                .load("http://203.0.113.10/" + goods.getGoods_logo_url())
                .into(holder.goodsImg);
        holder.goodsNameTex.setText(goods.getGoods_name());
        // The price is shown after a currency sign in the default string form String.valueOf gives
        // it.
        holder.presentPriceTex.setText("￥" + String.valueOf(goods.getPrice()));
        holder.stockTex.setText("库存:" + goods.getStock_count());
        holder.previewLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview screen gets only the goods id under "id".
                mContex.startActivity(new Intent(mContex, PreviewGoodsActivity.class)
                        .putExtra("id", goods.getId())
                );
            }
        });
        holder.editLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit screen gets the id and the raw market state value under "state".
                mContex.startActivity(new Intent(mContex, EditGoodsActivity.class)
                        .putExtra("id", goods.getId())
                        .putExtra("state", goods.getIs_on_market())
                );
            }
        });
        holder.delLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog keeps only the id; the delete request is built from it on confirm.
                DelDialog delDialog=new DelDialog(mContex,R.style.MyDialogStyleBottom,goods.getId());
                delDialog.show();

            }
        });



        // A switch on a String throws NullPointerException if the state is null; any value other
        // than "0" to "4" changes neither the button nor the state label.
        switch (goods.getIs_on_market()) {
            // State "0", on the market: the button offers taking the goods down and opens the
            // dialog in mode 0.
            case "0":
                holder.commitBtn.setVisibility(View.VISIBLE);
                holder.commitBtn.setText("去下架");
                holder.goodsStateTex.setText(Html.fromHtml("状态:<font color=#ffb901>上架商品</font>"));
                holder.commitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AuditingDialog auditingDialog = new AuditingDialog(mContex, R.style.MyDialogStyleBottom, goods.getId(), 0);
                        auditingDialog.show();
                    }
                });
                break;
            // State "1", not listed: the button offers listing and opens the dialog in mode 1,
            // which submits through the listing request.
            case "1":
                holder.commitBtn.setVisibility(View.VISIBLE);
                holder.goodsStateTex.setText(Html.fromHtml("状态:<font color=#ffb901>未上架</font>"));
                holder.commitBtn.setText("去上架");
                holder.commitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AuditingDialog auditingDialog = new AuditingDialog(mContex, R.style.MyDialogStyleBottom, goods.getId(), 1);
                        auditingDialog.show();
                    }
                });
                break;
            // State "2", under review: the button is hidden, so a listener left from a recycled
            // row cannot be clicked.
            case "2":
                holder.goodsStateTex.setText(Html.fromHtml("状态:<font color=#ffb901>审核中</font>"));
                holder.commitBtn.setVisibility(View.GONE);
                break;
            // State "3", review rejected: the button resubmits and opens the dialog in mode 3,
            // which sends the same request as mode 1.
            case "3":
                holder.goodsStateTex.setText(Html.fromHtml("状态:<font color=#ffb901>审核未通过</font>"));
                holder.commitBtn.setText("提交");
                holder.commitBtn.setVisibility(View.VISIBLE);
                holder.commitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AuditingDialog auditingDialog = new AuditingDialog(mContex, R.style.MyDialogStyleBottom, goods.getId(), 3);
                        auditingDialog.show();
                    }
                });
                break;
            // State "4", taken down automatically: no action is offered, so the button is hidden.
            case "4":
                holder.commitBtn.setVisibility(View.GONE);
                holder.goodsStateTex.setText(Html.fromHtml("状态:<font color=#ffb901>自动下架</font>"));
                break;
        }
        // The position is captured at bind time, and the row listener is attached only while one
        // is set.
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
        @BindView(R.id.goodsName_tex)
        TextView goodsNameTex;
        @BindView(R.id.presentPrice_tex)
        TextView presentPriceTex;
        @BindView(R.id.stock_tex)
        TextView stockTex;
        @BindView(R.id.goodsState_tex)
        TextView goodsStateTex;
        @BindView(R.id.preview_ll)
        LinearLayout previewLl;
        @BindView(R.id.edit_ll)
        LinearLayout editLl;
        @BindView(R.id.del_ll)
        LinearLayout delLl;
        @BindView(R.id.commit_btn)
        Button commitBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through GoodsManageAdapter$ViewHolder_ViewBinding before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Confirmation dialog for a market-state change; state picks the prompt and the request: 0
     * takes the goods down, while 1 and 3 both submit through the listing request.
     */
    class AuditingDialog extends Dialog {
        private String id;
        private int state;

        public AuditingDialog(@NonNull Context context, @StyleRes int themeResId, String id, int state) {
            super(context, themeResId);
            this.id = id;
            this.state = state;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_auditing_layout);
            findViewById(R.id.cancel_tex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            TextView tips = (TextView) findViewById(R.id.tips_tex);
            // A state other than 0, 1 or 3 sets no prompt and no confirm listener, so only cancel
            // does anything.
            switch (state) {
                case 0:
                    tips.setText("您确认要下架该商品？");
                    findViewById(R.id.auditing_tex).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            downHandle();
                            // The request is asynchronous, so dismissing straight after does not
                            // stop it; the subscriber handles the result.
                            dismiss();
                        }
                    });
                    break;
                case 1:
                    tips.setText("您确认要上架该商品？");
                    findViewById(R.id.auditing_tex).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            auditiong();
                            dismiss();
                        }
                    });
                    break;
                case 3:
                    tips.setText("您确认要提交该商品？");
                    findViewById(R.id.auditing_tex).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            auditiong();
                            dismiss();
                        }
                    });
                    break;
            }
        }

        /**
         * Posts the id under "id" to upHanle on an io thread and handles the result on the main
         * thread, where the toast and initData call must run.
         */
        private void auditiong() {
            ReqBody req = new ReqBody();
            req.putParams("id", id);
            RetrofitFactory.getInstence().API()
                    .upHanle(req.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObsLoading<Results>() {
                        @Override
                        public void onSuccess(String string) {
                            // The cast below needs the adapter's context to be a
                            // GoodsManageActivity, or it throws ClassCastException after a
                            // successful request.
                            Toast.makeText(mContex, "提交审核成功！", Toast.LENGTH_SHORT).show();
                            ((GoodsManageActivity) mContex).initData();
                        }
                    });
        }

        /**
         * Same flow as auditiong but calls downHandle, with its own success message.
         */
        private void downHandle() {
            ReqBody req = new ReqBody();
            req.putParams("id", id);
            RetrofitFactory.getInstence().API()
                    .downHandle(req.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObsLoading<Results>() {
                        @Override
                        public void onSuccess(String string) {
                            Toast.makeText(mContex, "提交下架成功！", Toast.LENGTH_SHORT).show();
                            ((GoodsManageActivity) mContex).initData();
                        }
                    });
        }
    }


    /**
     * Delete confirmation for one goods id; close and cancel only dismiss it, while confirm sends
     * the delete and then dismisses.
     */
    class DelDialog extends Dialog {
        String id;

        public DelDialog(@NonNull Context context, @StyleRes int themeResId,  String id) {
            super(context, themeResId);
            this.id=id;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Uses the same layout as the brand delete dialog but, unlike it, does not set the tip
            // text.
            setContentView(R.layout.dialog_del_goods_layout);
            findViewById(R.id.close_tex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            findViewById(R.id.cancle_tex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            findViewById(R.id.confirm_tex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    del();
                    dismiss();
                }
            });
        }
        /**
         * Sends the id under "id" to goodsDelete on an io thread; on success, back on the main
         * thread, it shows a toast and calls initData on the host GoodsManageActivity.
         */
        private void del(){
            ReqBody req =new ReqBody();
            req.putParams("id",id);
            RetrofitFactory.getInstence().API()
                    .goodsDelete(req.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObsLoading<Results>() {
                        @Override
                        public void onSuccess(String string) {
                            Toast.makeText(mContex,"删除成功！",Toast.LENGTH_SHORT).show();
                            ((GoodsManageActivity)mContex).initData();
                        }
                    });

        }
    }
}
