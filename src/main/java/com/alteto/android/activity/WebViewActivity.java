/*
 * Shows one of eight info pages in a WebView, chosen by the "type" extra. onCreate binds the views
 * and configures WebSettings in initView, then init sets the title for the type and loads a server
 * page with the type as a query parameter. The getH5 handler takes a different route: it renders
 * an HTML body passed in msg.obj and keeps link clicks inside the WebView, or toasts an error
 * text.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    private Context context = this;
    private ImageView btn_left;
    private TextView tv_title;
    WebSettings webSettings;
    private WebView webView;
    /**
     * Read from the intent in init; it sets the title and is appended to the page request.
     */
    private String type = "";

    private SharedPreferenceutils sharedPreferenceutils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        // initView must come first, because init loads into the WebView that initWebSettings
        // configures.
        initView();
        init();
    }

    private void init() {
        type = getIntent().getStringExtra("type");

        // An unlisted value leaves the title as the layout sets it, but the page is still
        // requested with that value.
        switch (type) {
            case "1":
                tv_title.setText("加盟规则");
                break;
            case "2":
                tv_title.setText("入驻规则");
                break;
            case "3":
                tv_title.setText("用户协议");
                break;
            case "4":
                tv_title.setText("隐私协议");
                break;
            case "5":
                tv_title.setText("鸟币说明");
                break;
            case "6":
                tv_title.setText("关于我们");
                break;
            case "7":
                tv_title.setText("使用指南");
                break;
            case "8":
                tv_title.setText("邀请有礼");
                break;
            default:
                break;
        }

        // The type string is appended to the query without encoding.
        webView.loadUrl("http://www.shop.example/fullParts/mobile/index/goH5?type=" + type);

    }

    @SuppressLint("HandlerLeak")
    public Handler getH5 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String body = (String) msg.obj;
                    // Renders the HTML string directly instead of fetching a URL; with no base URL
                    // given, the body is not tied to any origin.
                    webView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
                    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    // Returning true after loading the URL in this same WebView keeps link taps
                    // inside the screen.
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            webView.loadUrl(url);
                            return true;
                        }
                    });
                    break;
                case 2:
                    String result = (String) msg.obj;
                    Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    private void initView() {
        btn_left = findViewById(R.id.btn_left);
        tv_title = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webView);
        btn_left.setOnClickListener(this);
        initWebSettings();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @JavascriptInterface
    private void initWebSettings() {
        // Kept in a field; the getH5 handler reads settings from the WebView again itself.
        webSettings = webView.getSettings();
        // Gives the WebView a light grey background instead of the default.
        webView.setBackgroundColor(Color.parseColor("#f3f3f3"));
        //字体大小不随系统设置缩放
        webSettings.setTextZoom(100);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        // 开启应用缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBlockNetworkImage(false);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int mDensity = metrics.densityDpi;
        // Maps the screen density to a zoom level: 240 dpi gives FAR, 160 gives MEDIUM and 120
        // gives CLOSE, and any other density, such as 480, keeps the MEDIUM default.
        WebSettings.ZoomDensity mDensityEnum = WebSettings.ZoomDensity.MEDIUM;
        switch (mDensity) {
            case 240:
                mDensityEnum = WebSettings.ZoomDensity.FAR;
                break;
            case 160:
                mDensityEnum = WebSettings.ZoomDensity.MEDIUM;
                break;
            case 120:
                mDensityEnum = WebSettings.ZoomDensity.CLOSE;
                break;
            default:
                break;
        }
        webSettings.setDefaultZoom(mDensityEnum);
        // Single-column layout reflows page content to the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置加载进来的页面自适应手机屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the AtyContainer registration made in onCreate.
        AtyContainer.getInstance().removeActivity(this);
    }
}
