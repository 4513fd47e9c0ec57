/*
 * A pull-to-refresh listener whose refresh and load-more callbacks both do nothing; it defines no
 * view of its own.
 */
package com.alteto.android.fragment;

import com.alteto.android.view.XListView;

public class GoingActivitysFragment extends BaseFragment implements XListView.IXListViewListener {

    @Override
    public void onRefresh() {//下拉刷新

    }

    @Override
    public void onLoadMore() {//加载更多

    }
}
