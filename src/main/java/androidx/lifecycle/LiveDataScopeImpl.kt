/*
 * Emits values into a CoroutineLiveData on the immediate main dispatcher, added to the given
 * context. Each emit clears the target's source before setting the value.
 */
package androidx.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class LiveDataScopeImpl<T> internal constructor(
    var target: CoroutineLiveData<T>,
    context: CoroutineContext
) : LiveDataScope<T> {

    private val currentContext = context + Dispatchers.Main.immediate
    override suspend fun emit(value: T) = withContext(currentContext) {
        target.clearSource()
        target.value = value
    }
}
