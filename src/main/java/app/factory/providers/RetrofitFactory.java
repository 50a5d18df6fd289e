/*
 * Firebase component factory that builds an ExecutorSelector around a provider of MlKitThreadPool,
 * not an instance. The selector obtains the pool through that provider when it calls it.
 */
package app.factory.providers;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;

public final class RetrofitFactory implements ComponentFactory {
    public static final RetrofitFactory INSTANCE = new RetrofitFactory();

    private RetrofitFactory() {}

    @Override
    public final Object create(ComponentContainer ownertag) {
        return new ExecutorSelector(ownertag.getProvider(MlKitThreadPool.class));
    }
}
