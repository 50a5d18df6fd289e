/*
 * Stores the given WifiAccessViewModel in a WifiAccessFragment's presenter field and does nothing
 * else.
 */
package app.citycard.wifi;

import wifiaccess.WifiAccessViewModel;

public final class ContentInjector {
  public static void injectContentSource(WifiAccessFragment fragment,
      WifiAccessViewModel presenter) {
    fragment.presenter = presenter;
  }
}
