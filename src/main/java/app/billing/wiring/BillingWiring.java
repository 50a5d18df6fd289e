/*
 * Static setters that wire collaborators into a BillingHolder by assigning its fields directly;
 * each call replaces the previous value, null included.
 */
package app.billing.wiring;

import app.coupon.presentation.CouponDetailViewModel;
import app.image.ImageRepository;

public final class BillingWiring {
    public static void setDetailDelegate(BillingHolder holder, ImageRepository delegate) {
        holder.mediaService = delegate;
    }

    public static void setCallback(BillingHolder holder, CouponDetailViewModel callback) {
        holder.presenter = callback;
    }
}
