// Stand-in: lifecycle-livedata-ktx (Google's Maven only, not served here). Only what paging's
// Pager.liveData calls: a Flow seen as LiveData, collected while the LiveData has observers.
@file:JvmName("FlowLiveDataConversions")

package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@JvmOverloads
fun <T> Flow<T>.asLiveData(context: CoroutineContext = EmptyCoroutineContext, timeoutInMs: Long = 5000L): LiveData<T> {
    val flow = this
    return object : LiveData<T>() {
        private var job: Job? = null

        override fun onActive() {
            if (job == null) job = CoroutineScope(Dispatchers.Main.immediate + context).launch { flow.collect { value = it } }
        }

        override fun onInactive() {
            job?.cancel()
            job = null
        }
    }
}
