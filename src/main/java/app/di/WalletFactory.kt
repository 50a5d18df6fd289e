/*
 * Builds the wallet repository by reflection through its public no-argument constructor. Any
 * exception, including a failed cast, returns null instead.
 */
package app.di

import app.ui.WalletItemRepository
import com.obrevik.wallet.BehaviorSubjectWallet

object WalletFactory {
    @JvmStatic
    fun createWallet(): WalletItemRepository? {
        return try {
            val constructor = BehaviorSubjectWallet::class.java.getConstructor()
            constructor.newInstance() as WalletItemRepository
        } catch (e: Exception) {
            null
        }
    }
}
