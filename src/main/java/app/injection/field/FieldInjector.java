package app.injection.field;

import app.purchase5.PurchasePresenter;

/**
 * Contains the field injection logic for UnsuccessfulPurchaseFragment.
 */
public final class FieldInjector {
  /**
   * Direct assignment; the fragment sees a presenter only after this runs.
   */
  public static void injectPresenter(UnsuccessfulPurchaseFragment f, PurchasePresenter value) {
    f.presenter = value;
  }
}
