/*
 * Supplies the DashboardItems that DashboardFactory.createDashboard returns, calling it again on
 * each get(). The factory has no fields, so create() hands out one shared instance built lazily in
 * a nested holder.
 */
package app.di;

import app.ui.DashboardItems;

public final class ResourceFactory implements javax.inject.Provider<DashboardItems> {
    public static ResourceFactory create() {
        return InstanceHolder.getInstance();
    }

    public static DashboardItems provideDashboardItems() {
        return DashboardFactory.createDashboard();
    }

    @Override
    public DashboardItems get() {
        return provideDashboardItems();
    }

    private static final class InstanceHolder {
        private static final ResourceFactory INSTANCE = new ResourceFactory();

        static ResourceFactory getInstance() {
            return INSTANCE;
        }
    }
}
