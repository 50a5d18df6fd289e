package app.di

import app.modules.DynamicMenuRepository
import app.modules.DynamicMenuRepositoryImpl

/**
 * Exposes the concrete implementation under its interface so consumers depend only on
 * DynamicMenuRepository.
 */
object DynamicMenuBindings {
    /**
     * Binds the default dynamic menu interactor as DynamicMenuRepository.
     */
    @JvmStatic
    fun bindDynamicMenuInteractor(
        defaultDynamicMenuInteractor: DynamicMenuRepositoryImpl,
    ): DynamicMenuRepository = defaultDynamicMenuInteractor
}
