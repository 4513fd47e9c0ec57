/*
 * Shows an about-us page by loading a fixed web address into a WebView, with a back button that
 * closes the screen. The activity adds itself to the shared AtyContainer on creation and removes
 * itself on destroy, so that list follows the activity's lifecycle.
 */
package com.alteto.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alteto.android.R;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.utils;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private Context context = this;
    private ImageView btn_left;
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        btn_left = (ImageView) findViewById(R.id.btn_left);
        webView = (WebView) findViewById(R.id.webView);
        btn_left.setOnClickListener(this);

        webView.loadUrl("http://www.mobile-portal.example/fullParts/mobile/index/goH5?type=6");
        //支持执行js
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Asks the WebView to lay the page out as a single column.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Every link followed inside the page loads into this same WebView; returning true tells
        // the WebView the navigation was handled here.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so other ids are ignored.
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }
}
