package app.step2stop.connect;

import com.obrevik.step2stop.Step2StopModule;

import app.stopcard.StopCardViewModel;

/**
 * Sets the listener and view model fields on ConnectFragment directly.
 */
public final class Step2StopMembersInjector {
  public static void injectStep2StopListener(ConnectFragment instance,
      Step2StopModule.Configuration2 step2StopListener) {
    instance.step2StopListener = step2StopListener;
  }

  public static void injectStep2StopCallback(ConnectFragment instance,
      StopCardViewModel step2StopCallback) {
    instance.step2StopCallback = step2StopCallback;
  }
}
