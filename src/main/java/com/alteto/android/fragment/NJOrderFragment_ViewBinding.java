/*
 * Butter Knife view binding for NJOrderFragment. The constructor finds the RecyclerView and the
 * SmartRefreshLayout in source by id and assigns them to the fragment's fields; a view that is
 * missing or of another type raises an error. unbind() clears both fields and drops the target.
 */
package com.alteto.android.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteto.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NJOrderFragment_ViewBinding implements Unbinder {
  private NJOrderFragment target;

  @UiThread
  public NJOrderFragment_ViewBinding(NJOrderFragment target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the view is missing.
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rvRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NJOrderFragment target = this.target;
    // The target is nulled on the first call, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views after unbinding.
    target.rvRecyclerView = null;
    target.refreshLayout = null;
  }
}
