/*
 * Binds an NJPushOrderActivtiy to its layout: the constructor stores the magic indicator and view
 * pager into the activity's fields, and routes clicks on the left and right buttons to the same
 * onViewClicked method. unbind undoes all of this and may run only once per binding.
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

public class NJPushOrderActivtiy_ViewBinding implements Unbinder {
  private NJPushOrderActivtiy target;

  private View btnLeft;

  private View btnRight;

    @UiThread
    public NJPushOrderActivtiy_ViewBinding(NJPushOrderActivtiy target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NJPushOrderActivtiy_ViewBinding(final NJPushOrderActivtiy target, View source) {
        this.target = target;

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        View view;
        // findRequiredView throws if the id is absent; the text only labels the binding in that
        // error.
        view = Utils.findRequiredView(source, R.id.btn_left, "method 'onViewClicked'");
        btnLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_right, "method 'onViewClicked'");
        btnRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NJPushOrderActivtiy target = this.target;
        // A second unbind call ends here with an exception instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.viewPager = null;

        // Dropping the listeners releases the anonymous classes that hold target, so the button
        // views no longer keep the activity alive.
        btnLeft.setOnClickListener(null);
        btnLeft = null;
        btnRight.setOnClickListener(null);
        btnRight = null;
    }
}
