/*
 * Binds the JzvdStd view with id jz_video into the activity's jzVideo field, searching the
 * window's decor view when no source view is given; unbind clears that field and drops the target
 * reference.
 */
package com.alteto.android.activity.nianjian;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.alteto.android.R;

public class CeShiActivity_ViewBinding implements Unbinder {
    private CeShiActivity target;

    @UiThread
    public CeShiActivity_ViewBinding(CeShiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CeShiActivity_ViewBinding(CeShiActivity target, View source) {
        this.target = target;

        target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JzvdStd.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CeShiActivity target = this.target;
        // A second unbind call throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jzVideo = null;
    }
}
