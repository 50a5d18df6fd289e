/*
 * Assigns the given purchase-flow navigator to the fragment's presenter field, with no null check.
 */
package drasalio;

import purchase.navigation.PurchaseFlowNavigator;

// filename: FieldInjector.java
public final class FieldInjector {

  public static void injectListener(DrasaLioFragment instance, PurchaseFlowNavigator listener) {
    instance.presenter = listener;
  }

}
