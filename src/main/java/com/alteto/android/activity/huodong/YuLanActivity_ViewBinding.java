/*
 * Connects YuLanActivity to its layout. The constructor looks up seven required views under the
 * source view and stores each one in a field of the activity. It then wires btn_left to call
 * onViewClicked through a debouncing click listener. unbind undoes this by clearing the fields and
 * detaching the listener, and it works once per binding.
 */
package com.alteto.android.activity.huodong;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteto.android.R;

public class YuLanActivity_ViewBinding implements Unbinder {
  private YuLanActivity target;

  private View btnLeftView;

  @UiThread
  public YuLanActivity_ViewBinding(YuLanActivity activity) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public YuLanActivity_ViewBinding(final YuLanActivity target, View source) {
    this.target = target;

    View view;
    target.ivHaibao = Utils.findRequiredViewAsType(source, R.id.iv_haibao, "field 'ivHaibao'", ImageView.class);
    target.tvHuodongmigncheng = Utils.findRequiredViewAsType(source, R.id.tv_huodongmigncheng, "field 'tvHuodongmigncheng'", TextView.class);
    target.tvTejia = Utils.findRequiredViewAsType(source, R.id.tv_tejia, "field 'tvTejia'", TextView.class);
    target.tvShuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tvShuoming'", TextView.class);
    target.tvShijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tvShijian'", TextView.class);
    target.tvYouxiaoqi = Utils.findRequiredViewAsType(source, R.id.tv_youxiaoqi, "field 'tvYouxiaoqi'", TextView.class);
    target.tv_yuanjia = Utils.findRequiredViewAsType(source, R.id.tv_yuanjia, "field 'tv_yuanjia'", TextView.class);
    // The btn_left view is kept in a field only so unbind can later detach its listener; the
    // activity itself gets no field for it.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onViewClicked'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YuLanActivity target = this.target;
    // A second call finds target already null and throws, so each binding is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHaibao = null;
    target.tvHuodongmigncheng = null;
    target.tvTejia = null;
    target.tvShuoming = null;
    target.tvShijian = null;
    target.tvYouxiaoqi = null;
    target.tv_yuanjia = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
