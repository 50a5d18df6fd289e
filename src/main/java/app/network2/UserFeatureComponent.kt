/*
 * Contract of a component that receives a UserModule through bindModule and then exposes one
 * read-only property per user feature. The preference feature is typed as a RegistrationCallback.
 */
package app.network2

import com.obrevik.user.UserModule
import address.AddressFeature
import notification.NotificationFeature
import session.SessionFeature
import profile.ProfileFeature
import registration.RegistrationCallback
import useraccount.AccountFeature
import login.LoginFeature
import consent.ConsentFeature

public interface UserFeatureComponent {

    public fun bindModule(module: UserModule)

    public val addressFeature: AddressFeature

    public val accountFeature: AccountFeature

    public val sessionFeature: SessionFeature

    public val profileFeature: ProfileFeature

    public val loginFeature: LoginFeature

    public val preferenceFeature: RegistrationCallback

    public val notificationFeature: NotificationFeature

    public val consentFeature: ConsentFeature

}
