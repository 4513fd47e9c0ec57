package com.alteto.android.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Shows the time left until an order is cancelled in a TextView, once a second.
 */
public class CountDownUtil extends CountDownTimer {
    private TextView textView;

    public CountDownUtil(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        textView.setText(String.format("剩余时间：%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        textView.setText("已超时");
    }
}
