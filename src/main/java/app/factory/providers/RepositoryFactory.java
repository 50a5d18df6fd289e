package app.factory.providers;

import components.ComponentFactory;
import components.OwnerTag;
import core.HttpClient;
import service.ApiService;

/**
 * Despite the name, this builds an ApiService backed by the owner's HttpClient.
 */
public final class RepositoryFactory implements ComponentFactory {
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    private RepositoryFactory() {}

    @Override
    public final Object create(OwnerTag ownertag) {
        return new ApiService(ownertag.get(HttpClient.class));
    }
}
