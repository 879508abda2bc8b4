package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

/**
 * Routes the HTTP result back into the owner; failures are passed on as a numeric code.
 */
class b extends HttpClient.ProtoResultCallback {
    final a a_3;
    
    b(a owner) {
        a_3 = owner;
    }
    
    @Override
    public void onFailed(HttpClient.HttpStateError paramHttpStateError) {
        // Network errors map to -3; every other failure state maps to 1.
        if (paramHttpStateError == HttpClient.HttpStateError.NETWORK_ERROR) {
         	a.access$3100(a_3, -3);
        } else {
        	a.access$3100(a_3, 1);
        }
    }
    
    @Override
    public void onSuccess(String paramString) {
        // Stored before branching, so both the direct and the posted path see the same response.
        a_3.h = paramString;
        if (a_3.a()) {
        	a_3.f(paramString);
        } else {
        	a_3.g.post(new c(this, paramString));
        }
    }
}
