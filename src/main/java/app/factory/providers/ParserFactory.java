package app.factory.providers;

import components.ComponentFactory;
import components.OwnerTag;
import interceptor.ChainMarker;
import interceptor.InterceptorChain;
import service.ApiService;

/**
 * Contributes one InterceptorChain.Entry keyed by ChainMarker; the ApiService is held as a
 * provider and resolved later.
 */
public final class ParserFactory implements ComponentFactory {
    public static final ParserFactory INSTANCE = new ParserFactory();

    private ParserFactory() {}

    @Override
    public final Object create(OwnerTag ownertag) {
        return new InterceptorChain.Entry(ChainMarker.class, ownertag.getProvider(ApiService.class));
    }
}
