/*
 * Holds what the user feature needs from the host app (module, navigators, context, analytics) and
 * maps concrete smart-lock and email-preference implementations onto the interface types that
 * callers request.
 */
package app.network2

import android.content.Context
import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import app.navigation3.TermsNavigator
import app.ui.AnalyticsLogger
import auth.smartlock.EmailPreferences
import auth.smartlock.EmailRepository
import auth.smartlock.GmsSmartLockRepository
import auth.smartlock.SmartLockRepository
import com.obrevik.user.UserModule

class UserDependencies(
  val userModule: UserModule,
  val userModuleNavigator: AccountNavigator,
  val applicationContext: Context,
  val analytics: AnalyticsLogger,
  val lanlaToModuleNavigator: TabNavigator,
  val impressumModuleNavigator: TermsNavigator,
) {

  /**
   * Returns the given instance unchanged, typed as the interface, so consumers depend only on
   * SmartLockRepository; the email provider below works the same way.
   */
  fun provideCredentialsManager(
    defaultCredentialsManager: GmsSmartLockRepository
  ): SmartLockRepository {
    return defaultCredentialsManager
  }

  fun providePreferenceEmailRepository(preferenceEmailRepository: EmailPreferences): EmailRepository {
    return preferenceEmailRepository
  }
}
