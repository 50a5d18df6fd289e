/*
 * Wallet item that renders one coupon as a CouponView. Creating a holder passes it to the wallet
 * store's handle. Both lateinit fields must be assigned before createView runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package app.billing.wiring

import android.content.Context
import app.coupon.presentation.CouponDetailViewModel
import app.coupon3.CouponComponent
import app.coupon4.Coupon
import app.image.ImageRepository
import app.ui.ItemFrameLayout
import app.ui.WalletItem
import com.obrevik.coupon.QuasaZo

class BillingHolder(
    private val coupon: Coupon,
    private val configuration: QuasaZo.CouponConfiguration,
    component: CouponComponent,
) : WalletItem {

    init {
        component.getWalletStore().handle(this)
    }

    lateinit var mediaService: ImageRepository

    override fun createView(context: Context): ItemFrameLayout {
        return CouponView(
            context = context,
            coupon = coupon,
            configuration = configuration,
            presenter = presenter,
            mediaService = mediaService,
        )
    }

    lateinit var presenter: CouponDetailViewModel
}
