/*
 * Connects ChooseHaiBaoActivity to its layout: it looks up the text view and the grid, and gives
 * iv_back, ll_haobao_type and tv_sure a debouncing click listener that forwards to onViewClicked.
 * The three clickable views are kept so unbind can detach their listeners. unbind also clears the
 * activity's view fields.
 */
package com.alteto.android.activity.huodong;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteto.android.R;

public class ChooseHaiBaoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ChooseHaiBaoActivity target;

  /**
   * Held only so unbind can remove this view's listener; the next two fields do the same for their
   * views.
   */
  private View view7f080152;

  private View view7f08019c;

  private View view7f0803b9;

  @UiThread
  public ChooseHaiBaoActivity_ViewBinding(ChooseHaiBaoActivity target) {
    // Uses the window's decor view as the root that all lookups search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseHaiBaoActivity_ViewBinding(final ChooseHaiBaoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is absent or of the
    // wrong type.
    target.tvHaibaoleixing = Utils.findRequiredViewAsType(source, R.id.tv_haibaoleixing, "field 'tvHaibaoleixing'", TextView.class);
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080152 = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_haobao_type, "method 'onViewClicked'");
    view7f08019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view7f0803b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseHaiBaoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHaibaoleixing = null;
    target.rlView = null;

    // Detaching the listeners stops these views from calling back into the activity after
    // unbinding.
    view7f080152.setOnClickListener(null);
    view7f080152 = null;
    view7f08019c.setOnClickListener(null);
    view7f08019c = null;
    view7f0803b9.setOnClickListener(null);
    view7f0803b9 = null;
  }
}
