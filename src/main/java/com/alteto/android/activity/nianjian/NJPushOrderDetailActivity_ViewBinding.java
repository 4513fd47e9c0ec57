/*
 * Binds the views of the NJPushOrderDetailActivity layout into the activity's fields and routes
 * taps on five of them to its onViewClicked. The constructor looks up each id in the source view
 * and casts it to the field's type. It fails with the quoted field description if a view is
 * missing or has the wrong type. The five clickable views are also kept here so unbind can detach
 * their listeners. unbind nulls every bound field and listener and may run only once per binding.
 */
package com.alteto.android.activity.nianjian;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteto.android.R;
import com.alteto.android.view.MyGridView;
import com.alteto.android.view.MyListView;
import com.alteto.android.view.NullMenuEditText;
import com.alteto.android.view.RatingBar;

public class NJPushOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the binding as already cleared.
   */
  private NJPushOrderDetailActivity target;
  /**
   * These five are kept only so unbind can remove their click listeners; the matching activity
   * fields are cleared separately.
   */
  private View btnLeftClickView;
  private View tvPhoneClickView;
  private View ivZhengClickView;
  private View ivFanClickView;
  private View tvShopSubmitClickView;

  @UiThread
  public NJPushOrderDetailActivity_ViewBinding(NJPushOrderDetailActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NJPushOrderDetailActivity_ViewBinding(final NJPushOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if no view has this id; the description string names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is stored in btnLeft.
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", ImageView.class);
    btnLeftClickView = view;
    // DebouncingOnClickListener drops taps that arrive before it re-enables itself, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same onViewClicked, and the activity tells them apart
        // by the view passed in as p0.
        target.onViewClicked(p0);
      }
    });
    // Views that take no taps get no listener; findRequiredViewAsType finds and casts in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.rlListTitle = Utils.findRequiredViewAsType(source, R.id.rl_list_title, "field 'rlListTitle'", RelativeLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_carName, "field 'tvCarName'", TextView.class);
    target.tvCarId = Utils.findRequiredViewAsType(source, R.id.tv_carId, "field 'tvCarId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creatTime, "field 'tvCreatTime'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    // listView and gridEvaluatePhoto are cast to the app's own MyListView and MyGridView, so the
    // layout must declare those exact classes.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_serviceType, "field 'tvServiceType'", TextView.class);
    target.llGuyong = Utils.findRequiredViewAsType(source, R.id.ll_guyong, "field 'llGuyong'", LinearLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    target.llGongji = Utils.findRequiredViewAsType(source, R.id.ll_gongji, "field 'llGongji'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llUsermsg = Utils.findRequiredViewAsType(source, R.id.ll_usermsg, "field 'llUsermsg'", LinearLayout.class);
    target.tvUsermsg = Utils.findRequiredViewAsType(source, R.id.tv_usermsg, "field 'tvUsermsg'", TextView.class);
    // tvTotal is cast to EditText, so the layout must declare an EditText under this id or binding
    // fails.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", EditText.class);
    target.llTextNum = Utils.findRequiredViewAsType(source, R.id.ll_textNum, "field 'llTextNum'", LinearLayout.class);
    target.tvContentnum = Utils.findRequiredViewAsType(source, R.id.tv_contentnum, "field 'tvContentnum'", TextView.class);
    target.gridEvaluatePhoto = Utils.findRequiredViewAsType(source, R.id.gridEvaluatePhoto, "field 'gridEvaluatePhoto'", MyGridView.class);
    target.rlGridEvaluatePhoto = Utils.findRequiredViewAsType(source, R.id.rl_gridEvaluatePhoto, "field 'rlGridEvaluatePhoto'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_zheng, "field 'ivZheng' and method 'onViewClicked'");
    target.ivZheng = Utils.castView(view, R.id.iv_zheng, "field 'ivZheng'", ImageView.class);
    ivZhengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fan, "field 'ivFan' and method 'onViewClicked'");
    target.ivFan = Utils.castView(view, R.id.iv_fan, "field 'ivFan'", ImageView.class);
    ivFanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sumPrice, "field 'tvSumPrice'", TextView.class);
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_Evaluate, "field 'llEvaluate'", LinearLayout.class);
    // RatingBar here is com.alteto.android.view.RatingBar, not the platform widget, and the layout
    // must use that class for both rating views.
    target.evlLRating = Utils.findRequiredViewAsType(source, R.id.evlL_rating, "field 'evlLRating'", RatingBar.class);
    target.tvEvaluateLevel = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_level, "field 'tvEvaluateLevel'", TextView.class);
    target.evlLRatingFw = Utils.findRequiredViewAsType(source, R.id.evlL_rating_fw, "field 'evlLRatingFw'", RatingBar.class);
    // etContent must be the app's NullMenuEditText in the layout for the cast to pass.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", NullMenuEditText.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_submit, "field 'tvShopSubmit' and method 'onViewClicked'");
    target.tvShopSubmit = Utils.castView(view, R.id.tv_shop_submit, "field 'tvShopSubmit'", TextView.class);
    tvShopSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderComplaint = Utils.findRequiredViewAsType(source, R.id.tv_order_complaint, "field 'tvOrderComplaint'", TextView.class);
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NJPushOrderDetailActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later call fails at the check above.
    this.target = null;

    // After this point every bound field on the activity reads null, so code that runs after
    // unbind must not touch these views.
    target.btnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.rlListTitle = null;
    target.imgHead = null;
    target.tvCarName = null;
    target.tvCarId = null;
    target.tvPhone = null;
    target.tvType = null;
    target.tvCreatTime = null;
    target.llTitle = null;
    target.tvAddr = null;
    target.listView = null;
    target.tvServiceType = null;
    target.llGuyong = null;
    target.tvOrderId = null;
    target.llGongji = null;
    target.llContent = null;
    target.llUsermsg = null;
    target.tvUsermsg = null;
    target.tvTotal = null;
    target.llTextNum = null;
    target.tvContentnum = null;
    target.gridEvaluatePhoto = null;
    target.rlGridEvaluatePhoto = null;
    target.ivZheng = null;
    target.ivFan = null;
    target.tvNumber = null;
    target.tvSumPrice = null;
    target.llEvaluate = null;
    target.evlLRating = null;
    target.tvEvaluateLevel = null;
    target.evlLRatingFw = null;
    target.etContent = null;
    target.tvEvaluate = null;
    target.tvShopSubmit = null;
    target.tvOrderComplaint = null;
    target.tvPhoneTitle = null;

    // Removing each listener drops the view's reference back to target through its anonymous click
    // listener.
    btnLeftClickView.setOnClickListener(null);
    btnLeftClickView = null;
    tvPhoneClickView.setOnClickListener(null);
    tvPhoneClickView = null;
    ivZhengClickView.setOnClickListener(null);
    ivZhengClickView = null;
    ivFanClickView.setOnClickListener(null);
    ivFanClickView = null;
    tvShopSubmitClickView.setOnClickListener(null);
    tvShopSubmitClickView = null;
  }
}
