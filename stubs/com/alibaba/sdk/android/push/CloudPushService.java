// Stand-in for Alibaba Cloud push CloudPushService. There is no push service here: binding an account
// always succeeds at once.
package com.alibaba.sdk.android.push;

public class CloudPushService {
    public void bindAccount(String account, CommonCallback callback) {
        if (callback != null) callback.onSuccess(account);
    }
}
