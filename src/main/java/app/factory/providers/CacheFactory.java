/*
 * Firebase component factory that wraps the container's Cleaner in a new CloseGuard.Factory. The
 * Cleaner component must therefore be registered and resolvable before this one can be created.
 */
package app.factory.providers;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;
import com.google.mlkit.common.sdkinternal.CloseGuard;
import com.google.mlkit.common.sdkinternal.Cleaner;

public final class CacheFactory implements ComponentFactory {
    public static final CacheFactory INSTANCE = new CacheFactory();

    private CacheFactory() {}

    @Override
    public final Object create(ComponentContainer ownertag) {
        return new CloseGuard.Factory(ownertag.get(Cleaner.class));
    }
}
