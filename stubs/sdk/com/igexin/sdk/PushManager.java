// Stand-in for the Getui push SDK's com.igexin.sdk.PushManager (not served by any registry).
package com.igexin.sdk;

import android.content.Context;

/**
 * The push service's client. No push server is reached here: initialize() has nothing to connect
 * to, and the alias calls keep the bound alias, which getAlias() reads back.
 */
public class PushManager {

    private static PushManager instance;

    private String alias;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context) {
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return true;
    }

    /**
     * Unbinds the alias when it is the one bound here. isSelf is true when this device unbinds
     * itself.
     */
    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias == null || !alias.equals(this.alias)) {
            return false;
        }
        this.alias = null;
        return true;
    }

    public synchronized String getAlias() {
        return alias;
    }
}
