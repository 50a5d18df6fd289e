/*
 * Builds a Handler for a Looper, asynchronous when asked, and creates the main dispatcher from an
 * async main-looper Handler.
 */
@file:JvmName("MainHandlerFactory")

package app.ui.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@JvmField
val dispatcher: MainDispatcherBase? = try {
        MainDispatcher(
            createHandler(Looper.getMainLooper(), async = true),
        )
    } catch (ignored: Throwable) {
        null
    }

@Volatile
private var choreographer: Choreographer? = null

fun createHandler(looper: Looper, async: Boolean): Handler {
    if (async) {
        // From API 28 the createAsync factory is called by reflection. Older versions try the
        // hidden three-argument constructor with async set to true, and fall back to a plain
        // Handler if that constructor is absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, looper) as Handler
        }
        return try {
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                java.lang.Boolean.TYPE,
            )
            constructor.newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
            Handler(looper)
        }
    }
    return Handler(looper)
}
