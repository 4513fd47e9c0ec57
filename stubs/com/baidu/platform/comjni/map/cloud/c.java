// Stand-in for the Baidu map SDK runnable that delivers a CloudCallback reply on the owner's thread.
package com.baidu.platform.comjni.map.cloud;

class c implements Runnable {
    private final CloudCallback callback;
    private final String result;

    c(CloudCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.owner.f(result);
    }
}
