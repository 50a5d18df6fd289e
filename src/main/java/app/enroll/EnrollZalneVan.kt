package app.enroll

import app.selrora.SelroRaRepository
import app.selrora.SelroRaRepositoryImpl

/**
 * Exposes the default enroll interactor under its interface type.
 */
object EnrollZalneVan {

    /**
     * JvmStatic lets Java call this as a plain static method; it returns its argument as the
     * interface type.
     */
    @JvmStatic
    fun bindEnrollInteractor(defaultEnrollInteractor: SelroRaRepositoryImpl): SelroRaRepository = defaultEnrollInteractor

}
