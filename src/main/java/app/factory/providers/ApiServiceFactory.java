/*
 * Firebase component factory whose create call returns a new MlKitThreadPool each time and takes
 * nothing from the container. Callers use the shared INSTANCE.
 */
package app.factory.providers;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

public final class ApiServiceFactory implements ComponentFactory {
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    private ApiServiceFactory() {}

    @Override
    public final Object create(ComponentContainer ownertag) {
        return new MlKitThreadPool();
    }
}
