/*
 * Converts a Navigator into a ReportNavigator through RouterNavigators.createReportNavigator.
 * get() fetches the Navigator from the stored provider on every call and delegates to the static
 * provideQueue, which callers may also use directly.
 */
package app.di;

import app.navigation3.ReportNavigator;
import app.ui.Navigator;

public final class QueueFactory implements javax.inject.Provider<ReportNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public QueueFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static QueueFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new QueueFactory(settingsProvider);
    }

    public static ReportNavigator provideQueue(Navigator navigator) {
        return RouterNavigators.createReportNavigator(navigator);
    }

    @Override
    public ReportNavigator get() {
        return provideQueue(settingsProvider.get());
    }
}
