/*
 * Test page that inflates a layout holding a JzvdStd video player and binds it to jzVideo through
 * ButterKnife. It does nothing else.
 */
package com.alteto.android.activity.nianjian;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.alteto.android.R;
import com.alteto.android.activity.BaseActivity;

/**
 * 视频测试页（播放器只绑定，未设置地址）
 */
public class CeShiActivity extends BaseActivity {
    @BindView(R.id.jz_video)
    JzvdStd jzVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ce_shi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
