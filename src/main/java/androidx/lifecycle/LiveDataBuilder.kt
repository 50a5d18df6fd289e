package androidx.lifecycle

import kotlin.coroutines.CoroutineContext

/**
 * Creates a [CoroutineLiveData] that runs [block] in [context] with the given [timeoutInMs].
 */
fun <T> a(
    context: CoroutineContext,
    timeoutInMs: Long,
    block: suspend LiveDataScope<T>.() -> Unit
): LiveData<T> = CoroutineLiveData(context, timeoutInMs, block)
