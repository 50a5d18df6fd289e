package product

import app.emailform.EmailFormSheetFragment

/** Injects the forgotten-password sheet. */
interface ProductFeatureInjector {
    fun inject(fragment: EmailFormSheetFragment)
}
