/*
 * Dagger module that supplies the injected Interactor wherever an InteractorBinding is requested.
 */
package di

import dagger.Module
import dagger.Provides
import domain.Interactor
import domain.InteractorBinding

@Module
object InteractorModule {

    @Provides
    @JvmStatic
    fun provideInteractor(
        interactor: Interactor,
    ): InteractorBinding = interactor
}
