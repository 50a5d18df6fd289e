/*
 * Exposes the AccountNavigator from SurveyDependencies.getUserModuleNavigator, raising
 * NullPointerException when that returns null.
 */
package app.survey;

import app.navigation3.AccountNavigator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsFactory implements Provider {
    private final SurveyDependencies dependencies;

    public SettingsFactory(SurveyDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static SettingsFactory create(SurveyDependencies dependencies) {
        return new SettingsFactory(dependencies);
    }

    public static AccountNavigator provideSettings(SurveyDependencies dependencies) {
        return Preconditions.checkNotNullFromProvides(dependencies.getUserModuleNavigator());
    }

    @Override
    public AccountNavigator get() {
        // Recomputed on each get(); SurveyComponents holds it through DoubleCheck and feeds it to
        // the SurveyEntryPresenterFactory of each PresenterInjector.
        return provideSettings(dependencies);
    }
}
