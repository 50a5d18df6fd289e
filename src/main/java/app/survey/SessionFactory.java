/*
 * Exposes the TabNavigator that SurveyDependencies returns from getLanlaToModuleNavigator.
 */
package app.survey;

import app.navigation3.TabNavigator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionFactory implements Provider {
    private final SurveyDependencies dependencies;

    public SessionFactory(SurveyDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static SessionFactory create(SurveyDependencies dependencies) {
        return new SessionFactory(dependencies);
    }

    public static TabNavigator provideSession(SurveyDependencies dependencies) {
        // A null from getLanlaToModuleNavigator() throws at this point instead of reaching
        // consumers.
        return Preconditions.checkNotNullFromProvides(dependencies.getLanlaToModuleNavigator());
    }

    @Override
    public TabNavigator get() {
        // get() does no caching. SurveyComponents wraps this factory in DoubleCheck, so one
        // navigator is kept per component and handed to the result dialog presenter.
        return provideSession(dependencies);
    }
}
