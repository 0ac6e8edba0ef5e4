/*
 * Connects SearchHotActivity's view fields and click handler to the views under a given layout
 * root, and undoes that in unbind. The constructor assigns six view fields and routes clicks on
 * iv_del, rl_back and tv_search to OnclickView through ButterKnife's DebouncingOnClickListener;
 * the three click views are kept so unbind can detach their listeners.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvaro.core.uikit.SearchEditText;
import com.zalvaro.tbk.R;
import com.kongzue.stacklabelview.StackLabel;

public class SearchHotActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the binding as already released.
   */
  private SearchHotActivity target;

  private View viewIvDel;

  private View viewRlBack;

  private View viewTvSearch;

  public SearchHotActivity_ViewBinding(final SearchHotActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if source lacks the id or the view has another type; the quoted text names
    // the field in that error.
    target.slHot = Utils.findRequiredViewAsType(source, R.id.sl_hot, "field 'slHot'", StackLabel.class);
    target.slNative = Utils.findRequiredViewAsType(source, R.id.sl_native, "field 'slNative'", StackLabel.class);
    target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rvHotSearch'", RecyclerView.class);
    target.setHot = Utils.findRequiredViewAsType(source, R.id.set_hot, "field 'setHot'", SearchEditText.class);
    target.llContanier = Utils.findRequiredViewAsType(source, R.id.ll_contanier, "field 'llContanier'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // All three ids share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'OnclickView'");
    viewIvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnclickView'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'OnclickView'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchHotActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer holds the view tree.
    target.slHot = null;
    target.slNative = null;
    target.rvHotSearch = null;
    target.setHot = null;
    target.llContanier = null;
    target.llSearch = null;

    // Removes the click listeners so the views stop calling into the released activity.
    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
