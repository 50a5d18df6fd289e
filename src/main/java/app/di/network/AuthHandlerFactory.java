/*
 * Supplies an EventsNavigator on demand. get passes the stored EventsDependencies to
 * provideAuthHandler, which reads getEventsModuleNavigator and rejects a null result.
 */
package app.di.network;

import app.navigation3.EventsNavigator;

public final class AuthHandlerFactory implements javax.inject.Provider {
  private final EventsDependencies sessionSource;

  public AuthHandlerFactory(EventsDependencies sessionSource) {
    this.sessionSource = sessionSource;
  }

  public static AuthHandlerFactory create(EventsDependencies sessionSource) {
    return new AuthHandlerFactory(sessionSource);
  }

  public static EventsNavigator provideAuthHandler(EventsDependencies instance) {
    // checkNotNullFromProvides throws NullPointerException if the navigator is null, so a caller
    // that gets a return value always gets a non-null one.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getEventsModuleNavigator());
  }

  @Override
  public EventsNavigator get() {
    return provideAuthHandler(sessionSource);
  }
}
