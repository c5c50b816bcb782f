/*
 * Connects a HomeFragment to the views of its layout, and later disconnects it. The constructor
 * looks up eight required views by id and writes them into the fragment's fields. On seven of them
 * it sets a click listener that passes the tapped view to the fragment's single onViewClicked,
 * which must tell the views apart by id. Those seven views are also kept here so that unbind can
 * detach their listeners. unbind can only follow a completed constructor and may run once; it
 * empties both the fragment's view fields and this object's fields.
 */
package com.brametra.mallback.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.mallback.R;

/**
 * The type parameter lets a subclass of HomeFragment be bound as well. The fragment fields written
 * here must be visible to this class in the same package.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can clear this view's click listener; the six view fields below serve
   * the same purpose.
   */
  private View addGoodsImgView;

  private View msgImgView;

  private View shelfgoodsLlView;

  private View goodsNotShelvesLlView;

  private View auditLlView;

  private View noPassLlView;

  private View autodownLlView;

  public HomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing from
    // source, so a layout change fails at bind time rather than as a null later. The status bar
    // view takes no click, so it is not kept in a field here.
    target.statusBarView = finder.findRequiredView(source, R.id.statusBar_view, "field 'statusBarView'");
    view = finder.findRequiredView(source, R.id.add_goods_img, "field 'addGoodsImg' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before it is stored on the
    // fragment.
    target.addGoodsImg = finder.castView(view, R.id.add_goods_img, "field 'addGoodsImg'", ImageView.class);
    addGoodsImgView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes the listener. DebouncingOnClickListener drops rapid repeat taps before it
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_img, "field 'msgImg' and method 'onViewClicked'");
    target.msgImg = finder.castView(view, R.id.msg_img, "field 'msgImg'", ImageView.class);
    msgImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shelfgoods_ll, "field 'shelfgoodsLl' and method 'onViewClicked'");
    // The five status rows are bound as LinearLayout containers. Their clicks go to the same
    // onViewClicked as the two images.
    target.shelfgoodsLl = finder.castView(view, R.id.shelfgoods_ll, "field 'shelfgoodsLl'", LinearLayout.class);
    shelfgoodsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goodsNotShelves_ll, "field 'goodsNotShelvesLl' and method 'onViewClicked'");
    target.goodsNotShelvesLl = finder.castView(view, R.id.goodsNotShelves_ll, "field 'goodsNotShelvesLl'", LinearLayout.class);
    goodsNotShelvesLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.audit_ll, "field 'auditLl' and method 'onViewClicked'");
    target.auditLl = finder.castView(view, R.id.audit_ll, "field 'auditLl'", LinearLayout.class);
    auditLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.noPass_ll, "field 'noPassLl' and method 'onViewClicked'");
    target.noPassLl = finder.castView(view, R.id.noPass_ll, "field 'noPassLl'", LinearLayout.class);
    noPassLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.autodown_ll, "field 'autodownLl' and method 'onViewClicked'");
    target.autodownLl = finder.castView(view, R.id.autodown_ll, "field 'autodownLl'", LinearLayout.class);
    autodownLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields lets the views be collected while the fragment object itself
    // lives on.
    target.statusBarView = null;
    target.addGoodsImg = null;
    target.msgImg = null;
    target.shelfgoodsLl = null;
    target.goodsNotShelvesLl = null;
    target.auditLl = null;
    target.noPassLl = null;
    target.autodownLl = null;

    // Each listener holds the fragment, so it is detached before the view reference is dropped.
    // This step needs the constructor to have set every view field, otherwise it throws a
    // NullPointerException.
    addGoodsImgView.setOnClickListener(null);
    addGoodsImgView = null;
    msgImgView.setOnClickListener(null);
    msgImgView = null;
    shelfgoodsLlView.setOnClickListener(null);
    shelfgoodsLlView = null;
    goodsNotShelvesLlView.setOnClickListener(null);
    goodsNotShelvesLlView = null;
    auditLlView.setOnClickListener(null);
    auditLlView = null;
    noPassLlView.setOnClickListener(null);
    noPassLlView = null;
    autodownLlView.setOnClickListener(null);
    autodownLlView = null;

    this.target = null;
  }
}
