/*
 * Static helpers that write an events configuration and a WalletTabNavigator straight into
 * TicketSuccessFragment's configuration and presenter fields, without checks.
 */
package app.injection.events;

import app.navigation.wallet.WalletTabNavigator;

import com.obrevik.events.EventsModule;

public final class EventsInjector {
  public static void injectModule(TicketSuccessFragment target,
      EventsModule.Configuration configuration) {
    target.configuration = configuration;
  }

  public static void injectSheet(TicketSuccessFragment target, WalletTabNavigator presenter) {
    target.presenter = presenter;
  }

}
