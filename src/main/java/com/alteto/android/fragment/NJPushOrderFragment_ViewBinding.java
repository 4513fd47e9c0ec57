/*
 * Binds five view fields of NJPushOrderFragment to the views with matching ids in the inflated
 * layout, and sets them back to null in unbind.
 */
package com.alteto.android.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteto.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NJPushOrderFragment_ViewBinding implements Unbinder {
  private NJPushOrderFragment target;

  @UiThread
  public NJPushOrderFragment_ViewBinding(NJPushOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, so the layout must
    // contain all five ids.
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rvRecyclerView'", RecyclerView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_gongji_num = Utils.findRequiredViewAsType(source, R.id.tv_gongji_num, "field 'tv_gongji_num'", TextView.class);
    target.tv_gongji = Utils.findRequiredViewAsType(source, R.id.tv_gongji, "field 'tv_gongji'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NJPushOrderFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so a destroyed view
    // hierarchy is not kept alive through them.
    target.rvRecyclerView = null;
    target.ll_bottom = null;
    target.tv_gongji_num = null;
    target.tv_gongji = null;
    target.refreshLayout = null;
  }
}
