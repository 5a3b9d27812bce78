/*
 * Holds an OkHttp call and a cancelled flag, both volatile so that a cancel from another thread is
 * seen.
 */
package com.alibaba.sdk.android.oss.b;

import com.squareup.okhttp.Call;

public class a {
    
    private volatile Call b;
    
    private volatile boolean a;
    
    public void a() {
        if (b != null) {
            b.cancel();
        }
        
        a = true;
    }
    
    public boolean b() {
        return a;
    }
    
    public void a(Call call) {
        this.b = call;
    }
    
}
