/*
 * Binds the repository interface to its implementation by returning the injected implementation
 * unchanged.
 */
package app.parking.di

import messaging.MessageRepository
import messaging.MessageRepositoryImpl

object ParkingInteractorModule {

    @JvmStatic
    fun provideInteractor(interactor: MessageRepositoryImpl): MessageRepository {
        return interactor
    }
}
