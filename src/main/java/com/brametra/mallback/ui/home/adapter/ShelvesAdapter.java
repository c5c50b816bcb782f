/*
 * Renders each Goods of the activity's list as a row with image, name, stock and price, and wires
 * buttons to open the edit and preview screens, to delete, and a commit button that depends on
 * status. The status given at construction decides that button: take down for 0, put up for 1,
 * submit for 3, hidden for 2 and 4. Actions that change the server go through AuditingDialog or
 * DelDialog, whose confirm handlers send the goods id and, on success, call initData on the host
 * ShelvesActivity to reload from page 1. Because of that cast, the Context passed in must be a
 * ShelvesActivity.
 */
package com.brametra.mallback.ui.home.adapter;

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
import com.brametra.mallback.ui.goods.PreviewGoodsActivity;
import com.brametra.mallback.ui.home.ShelvesActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ShelvesAdapter extends RecyclerView.Adapter<ShelvesAdapter.ViewHolder> {
    /**
     * The same list object as ShelvesActivity's data, so changes made there show up after a
     * notify.
     */
    private List<Goods> data;
    /**
     * Used to load images, start activities, build dialogs and toasts, and cast to ShelvesActivity
     * after a successful action.
     */
    private Context mContex;
    /**
     * One status for the whole list, not one per item; an adapter shows goods of a single status.
     */
    private int state;

    public ShelvesAdapter(List<Goods> data, Context mContex, int state) {
        this.data = data;
        this.mContex = mContex;
        this.state = state;
    }

    /**
     * Replaces the backing list and redraws every row; ShelvesActivity passes its own list back in
     * here.
     */
    public void setData(List<Goods> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shelves_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position is captured as final for the item click listener, so it is the position at the
        // time of this bind.
        final Goods goods = data.get(position);
        // The image URL is a fixed server prefix joined to the goods' relative logo path; Glide
        // loads it into the row image.
        Glide.with(mContex)
                .load("http://203.0.113.10/" + goods.getGoods_logo_url())
                .into(holder.goodsImg);

        holder.goodsNameTex.setText(goods.getGoods_name());
        // Html.fromHtml renders the stock count in a highlight colour after the label.
        holder.stockTex.setText(Html.fromHtml("库存:<font color=#FFB901>" + goods.getStock_count() + "</font>"));
        holder.totalPriceTex.setText("￥" + goods.getPrice());

        // Listeners are set again on every bind because rows are recycled, and each closure
        // captures the goods of this bind.
        holder.editLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // state is sent as a String extra, while ShelvesActivity itself received it as an
                // int.
                mContex.startActivity(new Intent(mContex, EditGoodsActivity.class)
                        .putExtra("id", goods.getId())
                        .putExtra("state", String.valueOf(state)));
            }
        });
        holder.previewLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContex.startActivity(new Intent(mContex, PreviewGoodsActivity.class)
                        .putExtra("id", goods.getId()));
            }
        });
        holder.delLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion waits for confirmation in DelDialog, which carries the goods id.
                DelDialog delDialog = new DelDialog(mContex, R.style.MyDialogStyleBottom, goods.getId());
                delDialog.show();
            }
        });
        // Row clicks are forwarded only if setOnItemClickListener was called before this row was
        // bound.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }
        // Cases 0, 1 and 3 all open AuditingDialog, which reads the adapter's state to choose its
        // prompt and request; cases 2 and 4 hide the button. Any other value leaves the button's
        // visibility, text and listener untouched.
        switch (state) {
            case 0:
                holder.commitBtn.setVisibility(View.VISIBLE);
                holder.commitBtn.setText("去下架");
                holder.commitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuditingDialog auditingDialog = new AuditingDialog(mContex, R.style.MyDialogStyleBottom, goods.getId(), state);
                        auditingDialog.show();
                    }
                });
                break;
            case 1:
                holder.commitBtn.setVisibility(View.VISIBLE);
                holder.commitBtn.setText("去上架");
                holder.commitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuditingDialog auditingDialog = new AuditingDialog(mContex, R.style.MyDialogStyleBottom, goods.getId(), state);
                        auditingDialog.show();
                    }
                });
                break;
            case 2:
                holder.commitBtn.setVisibility(View.GONE);
                break;
            case 3:
                holder.commitBtn.setVisibility(View.VISIBLE);
                holder.commitBtn.setText("提交");
                holder.commitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuditingDialog auditingDialog = new AuditingDialog(mContex, R.style.MyDialogStyleBottom, goods.getId(), state);
                        auditingDialog.show();
                    }
                });
                break;
            case 4:
                holder.commitBtn.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    /**
     * Holds one row's views, which ButterKnife binds from the inflated item layout in the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goods_img)
        ImageView goodsImg;
        @BindView(R.id.goodsName_tex)
        TextView goodsNameTex;
        @BindView(R.id.stock_tex)
        TextView stockTex;
        @BindView(R.id.totalPrice_tex)
        TextView totalPriceTex;
        @BindView(R.id.commit_btn)
        Button commitBtn;
        @BindView(R.id.preview_ll)
        LinearLayout previewLl;
        @BindView(R.id.edit_ll)
        LinearLayout editLl;
        @BindView(R.id.del_ll)
        LinearLayout delLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The prompt and the confirm action are chosen in onCreate from the enclosing adapter's state
     * field.
     */
    class AuditingDialog extends Dialog {
        public AuditingDialog(@NonNull Context context, @StyleRes int themeResId, String id, int state) {
            super(context, themeResId);
            this.id = id;
        }

        String id;

        /**
         * For state 0, confirm takes the goods down; for 1 and 3 it calls auditiong. For any other
         * value the confirm view gets no listener, and only cancel closes the dialog.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_auditing_layout);
            findViewById(R.id.cancel_tex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            TextView tips = (TextView) findViewById(R.id.tips_tex);
            switch (state) {
                case 0:
                    tips.setText("您确认要下架该商品？");
                    findViewById(R.id.auditing_tex).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            downHandle();
                            // dismiss runs right after the request starts, not when it ends; the
                            // result is reported by a toast and a list reload.
                            dismiss();
                        }
                    });
                    break;
                case 1:
                    tips.setText("您确认要上架该商品？");
                    findViewById(R.id.auditing_tex).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            auditiong();
                            dismiss();
                        }
                    });
                    break;
                case 3:
                    tips.setText("您确认要提交该商品？");
                    findViewById(R.id.auditing_tex).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            auditiong();
                            dismiss();
                        }
                    });
                    break;
            }
        }

        /**
         * Used for both put-up and resubmit. The list reloads afterwards, as after a delete.
         */
        private void auditiong() {
            // Sends only the goods id, and the same request serves both state 1 and state 3.
            ReqBody req = new ReqBody();
            req.putParams("id", id);
            RetrofitFactory.getInstence()
                    .API()
                    .upHanle(req.toString())
                    .subscribeOn(Schedulers.io())     //在IO线程进行网络请求
                    .observeOn(AndroidSchedulers.mainThread())//回到主线程，处理请求结果
                    .subscribe(new CustomObsLoading<Results>() {
                        @Override
                        public void onSuccess(String string) {
                            // After the toast, initData clears the list and requests page 1 of the
                            // current status again; the cast requires the context to be a
                            // ShelvesActivity.
                            Toast.makeText(mContex, "提交审核成功！", Toast.LENGTH_SHORT).show();
                            ((ShelvesActivity) mContex).initData();
                        }
                    });
        }

        /**
         * The list reloads after a take-down too.
         */
        private void downHandle() {
            // Same shape as auditiong, but sends the goods id to the downHandle endpoint.
            ReqBody req = new ReqBody();
            req.putParams("id", id);
            RetrofitFactory.getInstence()
                    .API()
                    .downHandle(req.toString())
                    .subscribeOn(Schedulers.io())     //在IO线程进行网络请求
                    .observeOn(AndroidSchedulers.mainThread())//回到主线程，处理请求结果
                    .subscribe(new CustomObsLoading<Results>() {
                        @Override
                        public void onSuccess(String string) {
                            Toast.makeText(mContex, "提交下架成功！", Toast.LENGTH_SHORT).show();
                            ((ShelvesActivity) mContex).initData();
                        }
                    });
        }
    }

    /**
     * A delete confirmation whose close and cancel controls only dismiss it, while confirm sends
     * the delete.
     */
    class DelDialog extends Dialog {
        public DelDialog(@NonNull Context context, @StyleRes int themeResId, String id) {
            super(context, themeResId);
            this.id = id;
        }

        String id;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_del_goods_layout);
            findViewById(R.id.close_tex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            findViewById(R.id.cancle_tex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            findViewById(R.id.confirm_tex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request starts before dismiss, so its result arrives after the dialog is
                    // gone.
                    del();
                    dismiss();
                }
            });
        }

        private void del() {
            // Sends the goods id to goodsDelete; on success a toast shows and the activity reloads
            // page 1.
            ReqBody req = new ReqBody();
            req.putParams("id", id);
            RetrofitFactory.getInstence()
                    .API()
                    .goodsDelete(req.toString())
                    .subscribeOn(Schedulers.io())     //在IO线程进行网络请求
                    .observeOn(AndroidSchedulers.mainThread())//回到主线程，处理请求结果
                    .subscribe(new CustomObsLoading<Results>() {
                        @Override
                        public void onSuccess(String string) {
                            Toast.makeText(mContex, "删除成功！", Toast.LENGTH_SHORT).show();
                            ((ShelvesActivity) mContex).initData();
                        }
                    });
        }
    }

    /**
     * Optional; while it is null, a click on the row itself does nothing here.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
