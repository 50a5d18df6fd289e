package injection

import app.di.factory.ParkingDataSource
import app.di.factory.ParkingDataSourceImpl

internal object InteractorProvider {
    @JvmStatic
    fun provideInteractor(interactor: ParkingDataSourceImpl): ParkingDataSource = interactor
}
