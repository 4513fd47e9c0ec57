/*
 * Binds the views of an NJXiaDanActivity layout to the activity's fields and sends clicks on six
 * views to target.onViewClicked. unbind later undoes all of this. The constructor finds each
 * required view under the source root and casts some of them into the activity's fields. It also
 * keeps its own references to the clickable views so that unbind can detach their listeners.
 * unbind clears target first, so it can run only once per binding; a second call throws.
 */
package com.alteto.android.activity.nianjian;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteto.android.R;
import com.shehuan.niv.NiceImageView;

public class NJXiaDanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private NJXiaDanActivity target;

  /**
   * These references exist only so unbind can remove the listeners later. None of them is written
   * into the activity.
   */
  private View tvXiadanSubmitView;
  private View btnLeftView;
  private View rlReplaceCarView;
  private View llAddressView;
  private View rlImgOneView;
  private View rlImgTwoView;

  @UiThread
  public NJXiaDanActivity_ViewBinding(NJXiaDanActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NJXiaDanActivity_ViewBinding(final NJXiaDanActivity target, View source) {
    this.target = target;

    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    View view;
    // tv_xiadan_submit is both a field and a click target. It is found once as a plain View, cast
    // for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_xiadan_submit, "field 'tv_xiadan_submit' and method 'onViewClicked'");
    target.tv_xiadan_submit = Utils.castView(view, R.id.tv_xiadan_submit, "field 'tv_xiadan_submit'", TextView.class);
    tvXiadanSubmitView = view;
    // All six listeners forward to the single onViewClicked, so that method has to tell the views
    // apart from the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.imgViewOne = Utils.findRequiredViewAsType(source, R.id.img_view_one, "field 'imgViewOne'", NiceImageView.class);
    target.imgViewTwo = Utils.findRequiredViewAsType(source, R.id.img_view_two, "field 'imgViewTwo'", NiceImageView.class);
    target.img_pic_one = Utils.findRequiredViewAsType(source, R.id.img_pic_one, "field 'img_pic_one'", ImageView.class);
    target.img_pic_two = Utils.findRequiredViewAsType(source, R.id.img_pic_two, "field 'img_pic_two'", ImageView.class);
    // btn_left and the views after it have no activity field. Only a listener is attached, and the
    // view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onViewClicked'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_replace_car, "method 'onViewClicked'");
    rlReplaceCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_img_one, "method 'onViewClicked'");
    rlImgOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_img_two, "method 'onViewClicked'");
    rlImgTwoView = view;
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
    NJXiaDanActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit views that were already nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarName = null;
    target.tv_xiadan_submit = null;
    target.tvShopAddress = null;
    target.imgViewOne = null;
    target.imgViewTwo = null;
    target.img_pic_one = null;
    target.img_pic_two = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // activity reachable after unbind.
    tvXiadanSubmitView.setOnClickListener(null);
    tvXiadanSubmitView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    rlReplaceCarView.setOnClickListener(null);
    rlReplaceCarView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    rlImgOneView.setOnClickListener(null);
    rlImgOneView = null;
    rlImgTwoView.setOnClickListener(null);
    rlImgTwoView = null;
  }
}
