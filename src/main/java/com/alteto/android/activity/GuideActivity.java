/*
 * Shows the first-run guide as a BGABanner of three local background images. Tapping the enter
 * button or the skip view calls the same delegate, which records the first visit as done with
 * setfirstInto("1"), opens LoginActivity and finishes. onDestroy writes the same flag, so leaving
 * the guide any other way also marks it as seen.
 */
package com.alteto.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.alteto.android.R;
import com.alteto.android.utils.SharedPreferenceutils;

public class GuideActivity extends BaseActivity {
    /**
     * Log tag for this screen.
     */
    private static final String TAG = "GuideActivity";
    private BGABanner mBackgroundBanner;

    private SharedPreferenceutils sharedPreferenceutils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");

        mBackgroundBanner = findViewById(R.id.banner_guide_background);

        setListener();
        processLogic();
    }



    private void setListener() {
        // Binds the enter button and skip view ids to one delegate, so both behave the same.
        mBackgroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {

            @Override
            public void onClickEnterOrSkip() {
                // The flag is written before LoginActivity starts, so the guide is already marked
                // as seen.
                sharedPreferenceutils.setfirstInto("1");
                Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void processLogic() {
        // 设置数据源
        BGALocalImageSize localImageSize = new BGALocalImageSize(720, 1280, 320, 640);

        // Sets the three guide images, center-cropped, at the sizes given above.
        mBackgroundBanner.setData(localImageSize, ImageView.ScaleType.CENTER_CROP, R.mipmap.uoko_guide_background_1, R.mipmap.uoko_guide_background_2, R.mipmap.uoko_guide_background_3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBackgroundBanner.setBackgroundResource(android.R.color.white);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the guide as seen even when the user leaves with back instead of enter or skip.
        sharedPreferenceutils.setfirstInto("1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }
}
