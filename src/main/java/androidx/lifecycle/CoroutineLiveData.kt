/*
 * Runs a suspending block for a MediatorLiveData through a BlockRunner. The runner uses a scope on
 * Dispatchers.Main.immediate whose SupervisorJob is a child of the given context's job. The
 * runner's completion lambda sets blockRunner to null, after which the safe calls in k and l skip
 * it.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

internal class CoroutineLiveData<T>(
    context: CoroutineContext,
    timeoutInMs: Long,
    block: suspend LiveDataScope<T>.() -> Unit
) : MediatorLiveData<T>() {

    // use a separate supervisor job which is child of the given context's job
    private val coroutineScope = CoroutineScope(Dispatchers.Main.immediate + context + SupervisorJob(context[Job]))

    private var blockRunner: BlockRunner<T>? = BlockRunner(
        liveData = this,
        block = block,
        timeoutInMs = timeoutInMs,
        scope = coroutineScope
    ) {
        blockRunner = null
    }

    private var emittedSource: g_2? = null

    override fun k() {
        super.k()
        blockRunner?.h()
    }

    override fun l() {
        super.l()
        blockRunner?.g()
    }

    /**
     * Calls a on emittedSource and then clears the field, so a second call does nothing.
     */
    internal suspend fun clearSource() {
        emittedSource?.a()
        emittedSource = null
    }
}
