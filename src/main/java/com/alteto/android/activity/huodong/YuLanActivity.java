/*
 * Shows a preview of an activity entirely from intent extras, with no network request. ButterKnife
 * binds the views, the text extras fill them, Glide loads the poster from "haibao", and the back
 * button closes the screen.
 */
package com.alteto.android.activity.huodong;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alteto.android.R;
import com.alteto.android.activity.BaseActivity;
import com.bumptech.glide.Glide;

public class YuLanActivity extends BaseActivity {

    @BindView(R.id.tv_huodongmigncheng)
    TextView tvHuodongmigncheng;
    @BindView(R.id.tv_tejia)
    TextView tvTejia;
    @BindView(R.id.tv_yuanjia)
    TextView tv_yuanjia;
    @BindView(R.id.tv_shuoming)
    TextView tvShuoming;
    @BindView(R.id.tv_shijian)
    TextView tvShijian;
    @BindView(R.id.tv_youxiaoqi)
    TextView tvYouxiaoqi;
    @BindView(R.id.iv_haibao)
    ImageView ivHaibao;
    private String haibao, name, tejia, shuoming, shijian, yuanjia;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yulan;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the bound fields are used; until then they are null.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        haibao = intent.getStringExtra("haibao");
        name = intent.getStringExtra("name");
        tejia = intent.getStringExtra("tejia");
        yuanjia = intent.getStringExtra("yuanjia");
        shuoming = intent.getStringExtra("shuoming");
        shijian = intent.getStringExtra("shijian");

        // The poster value goes to Glide unchanged, with no path prefix added.
        Glide.with(getApplicationContext()).load(haibao).into(ivHaibao);

        tvHuodongmigncheng.setText(name);
        tvTejia.setText(tejia);
        tvShuoming.setText(shuoming);
        tvShijian.setText(shijian);
        tv_yuanjia.setText(yuanjia);
        // OR-ing in the strike flag keeps the paint's existing flags while crossing out the second
        // price.
        tv_yuanjia.getPaint().setFlags(tv_yuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

    }

    /**
     * Attached to the back button by the ButterKnife.bind call in onCreate.
     */
    @OnClick(R.id.btn_left)
    public void onViewClicked() {
        finish();
    }
}
