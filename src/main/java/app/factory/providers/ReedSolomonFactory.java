/*
 * Firebase component factory that builds a RemoteModelManager from the set of all
 * RemoteModelManagerRegistration components in the container. Because setOf gathers them, adding
 * another registration needs no change here.
 */
package app.factory.providers;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;
import com.google.mlkit.common.model.RemoteModelManager;

public final class ReedSolomonFactory implements ComponentFactory {
    public static final ReedSolomonFactory INSTANCE = new ReedSolomonFactory();

    @Override
    public final Object create(ComponentContainer ownertag) {
        return new RemoteModelManager(ownertag.setOf(RemoteModelManager.RemoteModelManagerRegistration.class));
    }

    private ReedSolomonFactory() {}
}
