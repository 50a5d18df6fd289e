/*
 * Collects initializers in order and turns them into an InitializerViewModelFactory. build copies
 * the list into an array, so initializers added afterwards do not reach factories that were
 * already built.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class InitializerViewModelFactoryBuilder {

    private val initializers = ArrayList<Initializer<*>>()

    fun build(): ViewModelProvider.Factory {
        return InitializerViewModelFactory(
            *initializers.toTypedArray()
        )
    }

    /**
     * The KClass is converted to its Java class because the factory compares against the Class it
     * is handed.
     */
    fun <T: ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        initializers.add(
            Initializer(
                viewModelClass = clazz.java,
                initializer = initializer
            )
        )
    }

}
