/*
 * Builds the fragment through the factory on first request, copies the string arguments into its
 * bundle, and reuses that instance while the weak reference still holds it.
 */
package app.navigation

import android.os.Bundle
import app.ui.BaseAppBarFragment
import java.lang.ref.WeakReference

class FragmentHolder<F : BaseAppBarFragment>(
    val url: String,
    private val arguments: Map<String, String>,
    private val factory: () -> F
) {

    private var fragmentRef: WeakReference<F>? = null

    fun getFragment(): F {
        // Once the fragment has been collected, the factory runs again and yields a new instance.
        val fragment = fragmentRef?.get() ?: run {
            factory().also { frag ->
                val args = frag.arguments ?: Bundle()
                arguments.forEach { (key, value) -> args.putString(key, value) }
                frag.arguments = args
                fragmentRef = WeakReference(frag)
            }
        }
        return fragment
    }
}
