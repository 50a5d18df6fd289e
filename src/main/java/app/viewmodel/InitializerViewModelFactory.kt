/*
 * Creates ViewModels for a ViewModelProvider by comparing the requested class against the
 * registered initializers and running the one that matches.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerViewModelFactory(
    vararg initializers: Initializer<*>
): ViewModelProvider.Factory {

    private val initializers = initializers

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
        // Classes are matched by exact equality, not subtype. The loop never stops early, so if
        // several initializers match, the last one wins.
        initializers.forEach {
            if(it.viewModelClass == modelClass) {
                viewModel = it.initializer.invoke(extras) as? ViewModel
            }
        }
        // If no initializer matched, or the matching one returned a non-ViewModel, the result is
        // null and an exception is thrown.
        if(viewModel != null) {
            return viewModel as T
        } else {
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }
    }

}
