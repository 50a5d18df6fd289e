/*
 * Builds a SurveyNavigator by handing a Navigator to RouterNavigators.createSurveyNavigator. The
 * constructor stores only the provider; get() reads a Navigator from it on each call and delegates
 * to the static provideTransport.
 */
package app.di;

import app.navigation3.SurveyNavigator;
import app.ui.Navigator;

public final class TransportFactory implements javax.inject.Provider<SurveyNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public TransportFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static TransportFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new TransportFactory(settingsProvider);
    }

    public static SurveyNavigator provideTransport(Navigator navigator) {
        return RouterNavigators.createSurveyNavigator(navigator);
    }

    @Override
    public SurveyNavigator get() {
        return provideTransport(settingsProvider.get());
    }
}
