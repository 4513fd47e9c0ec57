/*
 * Connects NJOrderActivity to its layout: it assigns magicIndicator and viewPager from the view
 * tree, and it routes clicks on btn_left and btn_right to onViewClicked. unbind clears those
 * fields and detaches the listeners.
 */
package com.alteto.android.activity.nianjian;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteto.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NJOrderActivity_ViewBinding implements Unbinder {
  private NJOrderActivity target;

  /**
   * Keeps the btn_left and btn_right views so that unbind can remove their click listeners.
   */
  private View view7f080069;

  private View view7f08006a;

  @UiThread
  public NJOrderActivity_ViewBinding(NJOrderActivity target) {
    // Looks views up in the window's decor view, so the ids can be anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NJOrderActivity_ViewBinding(final NJOrderActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is missing or the view is not of the requested type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onViewClicked'");
    view7f080069 = view;
    // The debouncing listener drops clicks that arrive too soon after one already handled, so a
    // double tap cannot open NJXiaDanActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onViewClicked'");
    view7f08006a = view;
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
    NJOrderActivity target = this.target;
    // target is nulled first, so a second call to unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;

    view7f080069.setOnClickListener(null);
    view7f080069 = null;
    view7f08006a.setOnClickListener(null);
    view7f08006a = null;
  }
}
