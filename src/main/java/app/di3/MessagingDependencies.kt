/*
 * Groups the services and navigators that messaging code needs into one holder built by its
 * constructor. messagingModule is private and read by nothing here.
 */
package app.di3

import app.coupon.service.CouponValidationService
import app.navigation3.AccountNavigator
import app.navigation3.MessageNavigator
import com.obrevik.messaging.MessagingModule
import selection.PairSource

class MessagingDependencies(
    private val messagingModule: MessagingModule,
    val userService: CouponValidationService,
    val badgeService: PairSource,
    val messagingModuleNavigator: MessageNavigator,
    val userModuleNavigator: AccountNavigator
)
