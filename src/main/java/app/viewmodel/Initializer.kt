/*
 * Pairs a ViewModel class with the function that builds an instance from extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

class Initializer<T: ViewModel>(val viewModelClass: Class<T>, val initializer: (CreationExtras) -> T)
