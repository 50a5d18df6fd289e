package app.network2

import activation.ActivationFeatureInjector
import cart.CartFeatureInjector
import com.obrevik.user.UserModule
import event.EventFeatureInjector
import login.LoginFeatureInjector
import product.ProductFeatureInjector
import profile.ProfileFeatureInjector
import receipt.ReceiptFeatureInjector
import registration.RegistrationFeatureInjector

/**
 * The user module's graph, as DaggerUserComponent builds it: one injector per group of screens.
 */
interface UserComponent {
    fun profileFeatureInjector(): ProfileFeatureInjector
    fun receiptFeatureInjector(): ReceiptFeatureInjector
    fun loginFeatureInjector(): LoginFeatureInjector
    fun cartFeatureInjector(): CartFeatureInjector
    fun productFeatureInjector(): ProductFeatureInjector
    fun inject(module: UserModule)
    fun eventFeatureInjector(): EventFeatureInjector
    fun activationFeatureInjector(): ActivationFeatureInjector
    fun registrationFeatureInjector(): RegistrationFeatureInjector
}
