/*
 * Splash screen that waits one second on a Timer and then routes the user. If the launch intent
 * carries an "id" string extra, it opens MainActivity and forwards all extras. Otherwise a stored
 * user id leads to MainActivity; without one, LoginActivity opens when the first-entry flag is "1"
 * and GuideActivity opens otherwise. onDestroy cancels the timer, so a pending task cannot start a
 * screen after this one is gone.
 */
package com.alteto.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alteto.android.R;
import com.alteto.android.utils.SharedPreferenceutils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 欢迎页面
 */
public class WelComeActivity extends BaseActivity {

    private Context context = this;
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * One shared timer, so onDestroy can cancel whichever task is pending.
     */
    private final Timer timer = new Timer();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wel_come;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        getAliPushData(getIntent());
    }

    /**
     * 根据推送数据决定延时跳转的页面
     */
    private void getAliPushData(Intent intent) {
        final Bundle bundle = intent.getExtras();
        // The presence of an "id" extra alone selects the push route; the whole extras bundle,
        // captured before scheduling, goes to MainActivity.
        if (intent.getStringExtra("id") != null) {

            // TimerTask.run executes on the Timer's own thread, not the main thread, and both
            // branches finish this screen after starting the next one.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //跳转到主页面
                    startActivity(new Intent(context, MainActivity.class).putExtras(bundle));
                    finish();
                }
            }, 1 * 1000);

        } else {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // An empty stored user id means nobody is logged in.
                    if (sharedPreferenceutils.getUserId().equals("")) {
                        if (TextUtils.equals("1", sharedPreferenceutils.getfirstInto())) {
                            //非首次进入，前往登录
                            startActivity(new Intent(context, LoginActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(context, GuideActivity.class));
                            finish();
                        }
                    } else {
                        startActivity(new Intent(context, MainActivity.class));
                        finish();
                    }
                }
            }, 1 * 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so a task that has not run yet is dropped.
        timer.cancel();
        super.onDestroy();
    }

}
