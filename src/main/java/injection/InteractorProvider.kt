/*
 * Returns the given ParkingRepository unchanged, typed as ParkingDataSource, through a
 * static-for-Java provider method.
 */
package injection

import app.di.factory.ParkingDataSource
import app.di.factory.ParkingRepository as ParkingDataSourceImpl

internal object InteractorProvider {
    @JvmStatic
    fun provideInteractor(interactor: ParkingDataSourceImpl): ParkingDataSource = interactor
}
