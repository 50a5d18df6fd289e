/*
 * Writes a DashboardFragment's injected fields directly: one method sets the module's
 * Configuration2, and the other stores the DashboardViewModel as presenter.
 */
package app.dashboard.di;

import com.obrevik.dashboard.DashboardModule;

import dashboard.DashboardViewModel;

public final class DashboardInjector {
  public static void injectDashboardView(DashboardFragment fragment,
      DashboardModule.Configuration2 configuration) {
    fragment.configuration = configuration;
  }

  public static void injectDashboardPresenter(DashboardFragment fragment,
      DashboardViewModel presenter) {
    fragment.presenter = presenter;
  }
}
