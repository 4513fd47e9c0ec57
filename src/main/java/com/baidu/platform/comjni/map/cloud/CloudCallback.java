/*
 * Forwards HTTP results to its owner: failures reach f as -3 for a network error and 1 otherwise.
 * A successful result is stored in h, then passed to f directly or posted to g.
 */
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

class CloudCallback extends HttpClient.ProtoResultCallback {
   final a owner;

   CloudCallback(a owner) {
      this.owner = owner;
   }

   public void onFailed(HttpClient.HttpStateError error) {
      if(error == HttpClient.HttpStateError.NETWORK_ERROR) {
         this.owner.f(-3);
      } else {
         this.owner.f(1);
      }

   }

   public void onSuccess(String result) {
      this.owner.h = result;
      if(this.owner.a()) {
         this.owner.f(result);
      } else {
         this.owner.g.post(new c(this, result));
      }

   }
}
