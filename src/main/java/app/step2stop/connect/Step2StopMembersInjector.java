/*
 * Injects into a ConnectFragment through its setters: the Step2StopModule configuration via
 * setConfiguration() and the StopCardViewModel via setPresenter(), rather than by writing fields
 * directly.
 */
package app.step2stop.connect;

import com.obrevik.step2stop.Step2StopModule;

import app.stopcard.StopCardViewModel;

public final class Step2StopMembersInjector {
  public static void injectStep2StopListener(ConnectFragment instance,
      Step2StopModule.Configuration step2StopListener) {
    instance.setConfiguration(step2StopListener);
  }

  public static void injectStep2StopCallback(ConnectFragment instance,
      StopCardViewModel step2StopCallback) {
    instance.setPresenter(step2StopCallback);
  }
}
