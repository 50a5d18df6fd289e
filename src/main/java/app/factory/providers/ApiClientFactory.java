/*
 * Firebase component factory that builds a ModelFileHelper around the MlKitContext resolved from
 * the component container. The constructor is private, so INSTANCE is the only object of this
 * class.
 */
package app.factory.providers;

import com.google.mlkit.common.sdkinternal.model.ModelFileHelper;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;
import com.google.mlkit.common.sdkinternal.MlKitContext;

public final class ApiClientFactory implements ComponentFactory {
    public static final ApiClientFactory INSTANCE = new ApiClientFactory();

    private ApiClientFactory() {}

    @Override
    public final Object create(ComponentContainer ownertag) {
        return new ModelFileHelper(ownertag.get(MlKitContext.class));
    }
}
