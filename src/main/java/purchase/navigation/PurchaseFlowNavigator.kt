/*
 * Forwards two navigation actions: opening the secret screen for a purchase with its validation
 * code, and going back through the account navigator.
 */
package purchase.navigation

import app.navigation3.AccountNavigator
import app.navigation3.PurchaseNavigator

class PurchaseFlowNavigator(
    private val navigator: PurchaseNavigator,
    private val userModuleNavigator: AccountNavigator
)
{

    fun openSecretScreen(purchaseId : String, validationCode: String){
        navigator.secretScreen(purchaseId, validationCode)
    }

    fun goBack(){
        userModuleNavigator.back()
    }


}
