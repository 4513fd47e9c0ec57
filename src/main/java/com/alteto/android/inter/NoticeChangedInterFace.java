package com.alteto.android.inter;

/** Tells the notice row that the home page was hidden or shown. */
public interface NoticeChangedInterFace {
    void onNoticeHiddenChanged(boolean hidden);
}
