package app.factory.providers;

import components.ComponentFactory;
import components.OwnerTag;
import interceptor.InterceptorChain;

/**
 * Singleton factory that builds an InterceptorChain from every InterceptorChain.Entry registered
 * with the owner.
 */
public final class ReedSolomonFactory implements ComponentFactory {
    public static final ReedSolomonFactory INSTANCE = new ReedSolomonFactory();

    @Override
    public final Object create(OwnerTag ownertag) {
        return new InterceptorChain(ownertag.getAll(InterceptorChain.Entry.class));
    }

    private ReedSolomonFactory() {}
}
