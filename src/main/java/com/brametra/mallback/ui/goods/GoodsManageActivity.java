/*
 * Shows a paged list of goods from the shelvesList service in a RecyclerView inside a layout that
 * supports pull-to-refresh and pull-to-load-more. Every entry point sets requestState and the
 * current page. reqListData then builds the request body, and bindListData merges the parsed
 * product_list into the shared data list that the adapter displays. initData runs on each
 * onResume, so returning to the screen reloads page one and replaces the list.
 */
package com.brametra.mallback.ui.goods;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rendarix.library.StringUtils;
import com.brametra.mallback.R;
import com.brametra.mallback.base.BaseActivity;
import com.brametra.mallback.entry.Goods;
import com.brametra.mallback.net.CustomObsLoading;
import com.brametra.mallback.net.CustomObsever;
import com.brametra.mallback.net.ReqBody;
import com.brametra.mallback.net.Results;
import com.brametra.mallback.net.RetrofitFactory;
import com.brametra.mallback.ui.goods.adapter.GoodsManageAdapter;
import com.brametra.mallback.utils.JsonHelper;
import com.brametra.mallback.widget.RecyclerViewDivider;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GoodsManageActivity extends BaseActivity
    implements OnRefreshListener, OnLoadMoreListener {
  @BindView(R.id.returnBack_imgs) ImageView returnBackImgs;
  @BindView(R.id.titleName_tex)   TextView  titleNameTex;
  @BindView(R.id.swipe_target)    RecyclerView               swipeTarget;
  @BindView(R.id.swipeToLoadLayout)  SwipeToLoadLayout swipeToLoadLayout;

  private GoodsManageAdapter adapter;
  private List<Goods>     data          = new ArrayList<>();
  int                     requestState  = 0;//0数据重新加载，1下拉刷新，2上拉加载更多

  /**
   * pageCount is sent as showCount (10 per page). crruentPage is the last page merged into data
   * and starts at 1.
   */
  int pageCount = 10;
  int crruentPage = 1;


  @Override public int getLayoutId() {
    return R.layout.activity_goods_manage;
  }

  @Override public void initView() {
    titleNameTex.setText("商品信息管理");
    swipeTarget.setLayoutManager(new LinearLayoutManager(this));
    // The adapter shares data, the same list the loaders clear and fill. initData dereferences
    // adapter, so initView must have run before the first onResume.
    adapter = new GoodsManageAdapter(data, this);
    swipeTarget.setAdapter(adapter);
    swipeTarget.addItemDecoration(new RecyclerViewDivider(this,LinearLayoutManager.HORIZONTAL,10,Color.parseColor("#f5f5f5")));//设置分割线
    // 刷新监听。
    swipeToLoadLayout.setOnRefreshListener(this);
    swipeToLoadLayout.setOnLoadMoreListener(this);
  }

  @Override public void onLoadMore() {
    requestState = 2;
    reqListData(false);
  }

  @Override public void onRefresh() {
    //下拉刷新
    requestState = 1;
    crruentPage =1;
    // The list is emptied and redrawn before the request, so it stays blank until the reply
    // arrives, and stays empty if the request fails.
    data.clear();
    adapter.notifyDataSetChanged();
    reqListData(false);
  }

  @Override protected void onResume() {
    super.onResume();
    initData();
  }

  @Override public void initData() {
    requestState = 0;
    crruentPage =1;
    data.clear();
    adapter.notifyDataSetChanged();
    reqListData(true);
  }

  private void reqListData(boolean isLoading) {
    final int sentState = requestState;
    ReqBody body = new ReqBody();
    body.putParams("showCount",pageCount);
    // Load-more asks for the page after crruentPage, or page 1 when nothing is loaded. For
    // example, with page 1 shown it sends currentPage 2, and crruentPage only advances once that
    // page comes back non-empty.
    if (requestState==2){//上拉加载更多
      if (data.size()>0){
        body.putParams("currentPage",crruentPage+1);
      }else {
        body.putParams("currentPage",1);
      }
    }else {
      body.putParams("currentPage",crruentPage);
    }

    // The first load (isLoading true) uses CustomObsLoading and leaves the swipe indicators alone,
    // since only refresh and load-more start them.
    if (isLoading) {
      RetrofitFactory.getInstence().API().shelvesList(body.toString())
          .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObsLoading<Results>() {
        @Override public void onSuccess(String t) {
          bindListData(t);
        }
      });
    }else {

      RetrofitFactory.getInstence().API().shelvesList(body.toString())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new CustomObsever<Results>() {
            @Override public void onSuccess(String t) {
              bindListData(t);
              // The state is the one the request was sent in, so a refresh or load-more started in
              // between does not decide which indicator is reset.
              switch (sentState){
                case 1:swipeToLoadLayout.setRefreshing(false);break;
                case 2:swipeToLoadLayout.setLoadingMore(false);break;
              }
            }

            @Override protected void onFail(String msg) {
              super.onFail(msg);
              switch (sentState){
                case 1:swipeToLoadLayout.setRefreshing(false);break;
                case 2:swipeToLoadLayout.setLoadingMore(false);break;
              }
            }
          });
    }
  }

  private void bindListData(String t) {
    // An empty reply leaves data and the adapter untouched.
    if (!StringUtils.isEmpty(t)){
      List<Goods> temp  = JsonHelper.fromJson(JsonHelper.getTargetString(t, "product_list"),
          new TypeToken<List<Goods>>() {
          }.getType());
      // The merge follows requestState as it is when the reply arrives, not sentState. States 0
      // and 1 replace the list, and state 2 appends to it.
      switch (requestState){
        case 0:
          data.clear();
          if (temp!=null){
            data.addAll(temp);
          }
          break;
        case 1:
          data.clear();
          if (temp!=null){
            data.addAll(temp);
          }
          break;
        // A null or empty page appends nothing and leaves crruentPage as it was, so the next
        // load-more asks for the same page again. A first page added to an empty list sets
        // crruentPage to 1; any later page increments it.
        case 2:
          if (temp!=null){
            if (temp.size()>0){
              if (data.size()==0){
                crruentPage =1;
              }else {
                crruentPage++;
              }
              data.addAll(temp);
            }
          }
          break;
      }
      adapter.setData(data);
    }
  }

  /**
   * The back image only closes this screen.
   */
  @OnClick(R.id.returnBack_imgs) public void onViewClicked() {
    finish();
  }
}
