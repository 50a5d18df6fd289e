package app.factory.providers;

import components.ComponentFactory;
import components.OwnerTag;
import core.JsonParser;
import core.RetrofitClient;

/**
 * Passes a provider rather than a parser, so the RetrofitClient obtains the JsonParser lazily on
 * demand.
 */
public final class RetrofitFactory implements ComponentFactory {
    public static final RetrofitFactory INSTANCE = new RetrofitFactory();

    private RetrofitFactory() {}

    @Override
    public final Object create(OwnerTag ownertag) {
        return new RetrofitClient(ownertag.getProvider(JsonParser.class));
    }
}
