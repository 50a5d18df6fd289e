/*
 * Static helpers that write a module configuration and an ImpressumNavigator straight into
 * ImpressumFragment's configuration and presenter fields, without checks.
 */
package app.impressum;

import an.ImpressumNavigator;

import com.obrevik.impressum.ImpressumModule;

public final class ImpressumInjector {
  public static void injectModule(ImpressumFragment target,
      ImpressumModule.Configuration2 configuration) {
    target.configuration = configuration;
  }

  public static void injectSheet(ImpressumFragment target, ImpressumNavigator presenter) {
    target.presenter = presenter;
  }

}
