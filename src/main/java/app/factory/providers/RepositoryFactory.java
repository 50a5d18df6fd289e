/*
 * Firebase component factory that builds a zzg from the container's MlKitContext. zzg is the same
 * type that ParserFactory requests through getProvider(zzg.class).
 */
package app.factory.providers;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.internal.model.zzg;

public final class RepositoryFactory implements ComponentFactory {
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    private RepositoryFactory() {}

    @Override
    public final Object create(ComponentContainer ownertag) {
        return new zzg(ownertag.get(MlKitContext.class));
    }
}
