package app.factory.providers;

import client.ApiClientImpl;
import components.ComponentFactory;
import components.OwnerTag;
import core.HttpClient;

/**
 * Stateless factory used through the shared INSTANCE; each create call builds a new client from
 * the owner's HttpClient.
 */
public final class ApiClientFactory implements ComponentFactory {
    public static final ApiClientFactory INSTANCE = new ApiClientFactory();

    private ApiClientFactory() {}

    @Override
    public final Object create(OwnerTag ownertag) {
        return new ApiClientImpl(ownertag.get(HttpClient.class));
    }
}
