/*
 * Receives an HttpClient result for owner: a failure passes -3 for a network error or 1 otherwise
 * to a.access$3100, and a success stores the text in owner.h, then calls owner.f when owner.a()
 * holds or else posts a c to owner.g.
 */
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

class b extends HttpClient.ProtoResultCallback {
    final a owner;
    
    b(a owner) {
        this.owner = owner;
    }
    
    @Override
    public void onFailed(HttpClient.HttpStateError error) {
        if (error == HttpClient.HttpStateError.NETWORK_ERROR) {
         	a.access$3100(owner, -3);
        } else {
        	a.access$3100(owner, 1);
        }
    }
    
    @Override
    public void onSuccess(String result) {
        owner.h = result;
        if (owner.a()) {
        	owner.f(result);
        } else {
        	owner.g.post(new c(this, result));
        }
    }
}
