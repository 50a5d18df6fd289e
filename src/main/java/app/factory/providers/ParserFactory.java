/*
 * Firebase component factory that builds a RemoteModelManagerRegistration tying the
 * CustomRemoteModel class to a provider of the zzg component.
 */
package app.factory.providers;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.inject.Provider;
import com.google.firebase.components.ComponentContainer;
import com.google.mlkit.common.model.CustomRemoteModel;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.common.internal.model.zzg;

public final class ParserFactory implements ComponentFactory {
    public static final ParserFactory INSTANCE = new ParserFactory();

    private ParserFactory() {}

    @Override
    public final Object create(ComponentContainer ownertag) {
        // getProvider hands over a provider instead of an instance. The registration therefore
        // holds a provider and obtains zzg through it, rather than receiving zzg at this point.
        return new RemoteModelManager.RemoteModelManagerRegistration(CustomRemoteModel.class, (Provider) ownertag.getProvider(zzg.class));
    }
}
