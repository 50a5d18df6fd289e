package app.component

import interactors2.ActionListener
import app.item.bridge.ItemCallback
import app.module2.InteractorListener
import booking.BookingFeature
import callbacks3.ResultListener
import cart.CartFeature
import com.obrevik.nmfrvignette.NmfrVignetteModule
import zalnevan.BindingCallback
import notification.NotificationFeature
import seat.SeatFeature
import vignette.navigation.TicketFeature

/**
 * Entry point that injects NmfrVignetteModule and hands out the features it uses.
 */
interface VignetteComponent {

    /**
     * Fills the module's dependencies; call this before the module uses any of them.
     */
    fun inject(vignetteModule: NmfrVignetteModule)

    fun getVehicleFeature(): ResultListener

    fun getBookingFeature(): BookingFeature

    fun getTicketFeature(): TicketFeature

    fun getNotificationFeature(): NotificationFeature

    fun getLocationFeature(): InteractorListener

    fun getOrderFeature(): BindingCallback

    fun getPaymentFeature(): ActionListener

    fun getSeatFeature(): SeatFeature

    fun getCartFeature(): CartFeature

    fun getProfileFeature(): ItemCallback
}
