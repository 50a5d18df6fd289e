/*
 * Each create call wraps the given SmartLockRepository in a new CredentialsGatewayImpl and returns
 * it as a CredentialsGateway.
 */
package auth.credentials

import auth.smartlock.SmartLockRepository
import login.credentials.CredentialsGateway
import login.credentials.CredentialsGatewayImpl

class AccountManagerFactory() {
    fun create(credentialsManager: SmartLockRepository): CredentialsGateway {
        return CredentialsGatewayImpl(credentialsManager)
    }
}
