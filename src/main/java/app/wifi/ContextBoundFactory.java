/*
 * javax.inject Provider that builds an EncryptedWifiAccessStorage from the Context its injected
 * provider yields. Each get call creates a new storage. newInstance builds one directly from a
 * Context already in hand.
 */
package app.wifi;

import android.content.Context;

import javax.inject.Provider;

public final class ContextBoundFactory implements Provider {
    private final Provider<Context> contextProvider;

    public ContextBoundFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundFactory create(Provider<Context> contextProvider) {
        return new ContextBoundFactory(contextProvider);
    }

    public static EncryptedWifiAccessStorage newInstance(Context context) {
        return new EncryptedWifiAccessStorage(context);
    }

    @Override
    public EncryptedWifiAccessStorage get() {
        return newInstance(this.contextProvider.get());
    }
}
