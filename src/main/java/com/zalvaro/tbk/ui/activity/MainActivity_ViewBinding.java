/*
 * Binds MainActivity's tab bar and middle icon from the source view by id and type, and nulls both
 * fields on unbind; the target is cleared first, so a second unbind throws IllegalStateException.
 */
package com.zalvaro.tbk.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvaro.core.uikit.mainnavigatetabbar.MainNavigateTabBar;
import com.zalvaro.tbk.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is absent from the layout or its view has another
    // type.
    target.mNavigateTabBar = Utils.findRequiredViewAsType(source, R.id.mainTabBar, "field 'mNavigateTabBar'", MainNavigateTabBar.class);
    target.tabMiddleIcon = Utils.findRequiredViewAsType(source, R.id.tab_middle_icon, "field 'tabMiddleIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTabBar = null;
    target.tabMiddleIcon = null;
  }
}
