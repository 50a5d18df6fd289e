package app.factory.providers;

import components.ComponentFactory;
import components.OwnerTag;
import core.JsonParser;

/**
 * Shared singleton factory; every create call returns a fresh JsonParser and ignores the owner
 * tag.
 */
public final class ApiServiceFactory implements ComponentFactory {
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    private ApiServiceFactory() {}

    @Override
    public final Object create(OwnerTag ownertag) {
        return new JsonParser();
    }
}
