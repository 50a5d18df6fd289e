/*
 * Assigns dependencies straight into two fields of a BillingListFragment, with one static method
 * per field. This lets a caller fill an already created fragment without going through its
 * constructor.
 */
package app.billing.ui;

import app.billing6.BillingViewModel;
import com.obrevik.billing.BillingModule;

/**
 * BillingListFragment のフィールドインジェクタ
 */
public final class BillingFieldInjector {

    /** configuration フィールドへ注入する */
    public static void injectBillingModule(
            BillingListFragment instance,
            BillingModule.BillingConfiguration configuration
    ) {
        instance.configuration = configuration;
    }

    /** presenter フィールドへ注入する */
    public static void injectBillingCallback(
            BillingListFragment instance,
            BillingViewModel presenter
    ) {
        instance.presenter = presenter;
    }

}
