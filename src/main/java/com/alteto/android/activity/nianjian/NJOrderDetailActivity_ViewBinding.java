/*
 * Connects the view fields of NJOrderDetailActivity to the views with matching ids in its layout,
 * and sends clicks on six of those views to the activity's single onViewClicked handler. The
 * constructor finds each id under the source view, checks that the view has the declared class,
 * and stores it in the target's field. For each clickable view it also keeps a reference in a
 * private field of this object. unbind reverses the work: it nulls every target field and removes
 * the six listeners. It may run only once per binding.
 */
package com.alteto.android.activity.nianjian;

import android.view.View;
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

public class NJOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. After unbind it is null, and that null is how a second
   * unbind call is detected.
   */
  private NJOrderDetailActivity target;

  /**
   * Kept only so unbind can detach this view's listener after the target's own field has been
   * nulled. The five other ...ClickView fields do the same for their views.
   */
  private View btnLeftClickView;

  private View tvLijizhifuClickView;

  private View btnRightClickView;

  private View ivZhengClickView;

  private View ivFanClickView;

  private View tvShopSubmitClickView;

  @UiThread
  public NJOrderDetailActivity_ViewBinding(NJOrderDetailActivity target) {
    // Looks up ids in the whole window hierarchy through the decor view. The activity's content
    // view must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NJOrderDetailActivity_ViewBinding(final NJOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws, and the exception message quotes this
    // description string. That message is the only clue as to which field or method lost its view.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView. A different widget class in the layout
    // makes binding throw instead of storing a wrong type.
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", ImageView.class);
    btnLeftClickView = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs, so a double tap
    // reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call this same handler and pass the view itself, so
        // onViewClicked must branch on the view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lijizhifu, "field 'tvLijizhifu' and method 'onViewClicked'");
    target.tvLijizhifu = Utils.castView(view, R.id.tv_lijizhifu, "field 'tvLijizhifu'", TextView.class);
    tvLijizhifuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for every field
    // that has no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", TextView.class);
    btnRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creatTime, "field 'tvCreatTime'", TextView.class);
    target.llGuyong = Utils.findRequiredViewAsType(source, R.id.ll_guyong, "field 'llGuyong'", LinearLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_carName, "field 'tvCarName'", TextView.class);
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCarId = Utils.findRequiredViewAsType(source, R.id.tv_carId, "field 'tvCarId'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_serviceType, "field 'tvServiceType'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    // ivZheng and ivFan are bound the same way as the buttons, so taps on these images also reach
    // onViewClicked.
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
    target.rlListTitle = Utils.findRequiredViewAsType(source, R.id.rl_list_title, "field 'rlListTitle'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sumPrice, "field 'tvSumPrice'", TextView.class);
    target.llGongji = Utils.findRequiredViewAsType(source, R.id.ll_gongji, "field 'llGongji'", LinearLayout.class);
    // Both rating fields use the app's own RatingBar class, not android.widget.RatingBar. The
    // layout and the target fields must declare that same class, or castView throws.
    target.evlLRatingFw = Utils.findRequiredViewAsType(source, R.id.evlL_rating_fw, "field 'evlLRatingFw'", RatingBar.class);
    target.tvContentnum = Utils.findRequiredViewAsType(source, R.id.tv_contentnum, "field 'tvContentnum'", TextView.class);
    target.llTextNum = Utils.findRequiredViewAsType(source, R.id.ll_textNum, "field 'llTextNum'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", NullMenuEditText.class);
    target.llUsermsg = Utils.findRequiredViewAsType(source, R.id.ll_usermsg, "field 'llUsermsg'", LinearLayout.class);
    target.tvTibs = Utils.findRequiredViewAsType(source, R.id.tv_tibs, "field 'tvTibs'", TextView.class);
    // The field tvTibs1 is bound to the id tv_tbis1, whose spelling differs from the field name.
    // Renaming either side must keep the pair matched.
    target.tvTibs1 = Utils.findRequiredViewAsType(source, R.id.tv_tbis1, "field 'tvTibs1'", TextView.class);
    // tvShopSubmit is the last of the six clickable views. Its reference is kept so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_shop_submit, "field 'tvShopSubmit' and method 'onViewClicked'");
    target.tvShopSubmit = Utils.castView(view, R.id.tv_shop_submit, "field 'tvShopSubmit'", TextView.class);
    tvShopSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReservePrice = Utils.findRequiredViewAsType(source, R.id.tv_reservePrice, "field 'tvReservePrice'", TextView.class);
    target.llPromptlyPay = Utils.findRequiredViewAsType(source, R.id.ll_promptlyPay, "field 'llPromptlyPay'", LinearLayout.class);
    target.llGoPay = Utils.findRequiredViewAsType(source, R.id.ll_goPay, "field 'llGoPay'", LinearLayout.class);
    target.imgQRcode = Utils.findRequiredViewAsType(source, R.id.img_QRcode, "field 'imgQRcode'", ImageView.class);
    target.llRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    target.tvEvaluateLevel = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_level, "field 'tvEvaluateLevel'", TextView.class);
    target.evlLRating = Utils.findRequiredViewAsType(source, R.id.evlL_rating, "field 'evlLRating'", RatingBar.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.gridEvaluatePhoto = Utils.findRequiredViewAsType(source, R.id.gridEvaluatePhoto, "field 'gridEvaluatePhoto'", MyGridView.class);
    target.rlGridEvaluatePhoto = Utils.findRequiredViewAsType(source, R.id.rl_gridEvaluatePhoto, "field 'rlGridEvaluatePhoto'", RelativeLayout.class);
    target.tvOrderComplaint = Utils.findRequiredViewAsType(source, R.id.tv_order_complaint, "field 'tvOrderComplaint'", TextView.class);
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_Evaluate, "field 'llEvaluate'", LinearLayout.class);
    target.imgRepairQRcode = Utils.findRequiredViewAsType(source, R.id.img_repairQRcode, "field 'imgRepairQRcode'", ImageView.class);
    target.llRepairQRcode = Utils.findRequiredViewAsType(source, R.id.ll_repairQRcode, "field 'llRepairQRcode'", LinearLayout.class);
    target.tvRepairtotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_RepairtotalPrice, "field 'tvRepairtotalPrice'", TextView.class);
    target.llRepairtailMoneyPay = Utils.findRequiredViewAsType(source, R.id.ll_RepairtailMoneyPay, "field 'llRepairtailMoneyPay'", LinearLayout.class);
    // Fields are assigned in order, and the first missing id throws. A layout that lacks an id
    // therefore leaves the earlier fields set and the later ones null.
    target.llChezhupinglun = Utils.findRequiredViewAsType(source, R.id.ll_chezhupinglun, "field 'llChezhupinglun'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local variable so the instance field can be nulled at once. Any repeated
    // call then hits the guard below.
    NJOrderDetailActivity target = this.target;
    // A second unbind call always throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views after the binding ends. Code in
    // the activity that still reads these fields will get null.
    target.btnLeft = null;
    target.tvLijizhifu = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvCreatTime = null;
    target.llGuyong = null;
    target.imgHead = null;
    target.tvCarName = null;
    target.tvPhoneTitle = null;
    target.tvPhone = null;
    target.tvCarId = null;
    target.tvType = null;
    target.tvAddr = null;
    target.llContent = null;
    target.tvServiceType = null;
    target.tvOrderId = null;
    target.ivZheng = null;
    target.ivFan = null;
    target.rlListTitle = null;
    target.listView = null;
    target.llTitle = null;
    target.tvNumber = null;
    target.tvTotal = null;
    target.tvSumPrice = null;
    target.llGongji = null;
    target.evlLRatingFw = null;
    target.tvContentnum = null;
    target.llTextNum = null;
    target.etContent = null;
    target.llUsermsg = null;
    target.tvTibs = null;
    target.tvTibs1 = null;
    target.tvShopSubmit = null;
    target.tvReservePrice = null;
    target.llPromptlyPay = null;
    target.llGoPay = null;
    target.imgQRcode = null;
    target.llRefund = null;
    target.tvEvaluateLevel = null;
    target.evlLRating = null;
    target.tvEvaluate = null;
    target.gridEvaluatePhoto = null;
    target.rlGridEvaluatePhoto = null;
    target.tvOrderComplaint = null;
    target.llEvaluate = null;
    target.imgRepairQRcode = null;
    target.llRepairQRcode = null;
    target.tvRepairtotalPrice = null;
    target.llRepairtailMoneyPay = null;
    target.llChezhupinglun = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which
    // captures the activity. The private click-view fields are cleared afterwards.
    btnLeftClickView.setOnClickListener(null);
    btnLeftClickView = null;
    tvLijizhifuClickView.setOnClickListener(null);
    tvLijizhifuClickView = null;
    btnRightClickView.setOnClickListener(null);
    btnRightClickView = null;
    ivZhengClickView.setOnClickListener(null);
    ivZhengClickView = null;
    ivFanClickView.setOnClickListener(null);
    ivFanClickView = null;
    tvShopSubmitClickView.setOnClickListener(null);
    tvShopSubmitClickView = null;
  }
}
