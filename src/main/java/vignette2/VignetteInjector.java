/*
 * Sets two fields on an overview fragment: moduleComponent gets the vignette configuration and
 * presenter gets the vehicle view model. The two methods are independent and can run in either
 * order.
 */
package vignette2;

import com.obrevik.nmfrvignette.NmfrVignetteModule;
import vignette.vehicle.VignetteVehicleViewModel;

// filename: VignetteInjector.java
public final class VignetteInjector {

  public static void injectVignetteConfig(OverviewFragment instance,
      NmfrVignetteModule.Configuration2 vignetteConfig) {
    instance.moduleComponent = vignetteConfig;
  }

  public static void injectVignetteListener(
      OverviewFragment instance, VignetteVehicleViewModel vignetteListener) {
    instance.presenter = vignetteListener;
  }

}
