/*
 * Exposes the SurveyNavigator returned by SurveyDependencies.getSurveyModuleNavigator, rejecting a
 * null result with NullPointerException.
 */
package app.survey;

import app.navigation3.SurveyNavigator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppConfigFactory implements Provider {
    private final SurveyDependencies dependencies;

    public AppConfigFactory(SurveyDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static AppConfigFactory create(SurveyDependencies dependencies) {
        return new AppConfigFactory(dependencies);
    }

    public static SurveyNavigator provideConfig(SurveyDependencies dependencies) {
        return Preconditions.checkNotNullFromProvides(dependencies.getSurveyModuleNavigator());
    }

    @Override
    public SurveyNavigator get() {
        // Each get() queries dependencies again; SurveyComponents wraps this in DoubleCheck, so
        // the navigator is fetched once per component.
        return provideConfig(dependencies);
    }
}
