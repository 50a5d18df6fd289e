package com.obrevik.weather

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.ui.ActionHandler
import app.ui.BaseAppBarFragment
import app.ui.MenuProvider
import app.ui.Navigator
import com.obrevik.budapest13.R
import org.robolectric.Shadows.shadowOf

/**
 * Hosts a module's screens as MainActivity does (the app bar goes to handle), and routes a url
 * to the screen that the registered modules' actions give for it, adding the data to its arguments as
 * the url router does (a routed screen always has arguments).
 */
class ScreenHost : AppCompatActivity(), ActionHandler, Navigator {
    val modules = mutableListOf<MenuProvider>()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    override fun handle(fragment: BaseAppBarFragment) {
        fragment.createAppBar(android.widget.FrameLayout(this))
    }

    override fun resolveScreen(url: String): BaseAppBarFragment =
        modules.firstNotNullOf { it.actions[url] }.invoke()

    override fun resetStack(url: String, data: Bundle?) {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, resolveScreen(url).apply { arguments = (arguments ?: Bundle()).apply { data?.let { putAll(it) } } }, url).commitNow()
    }

    override fun dispatch(url: String, data: Bundle?) = resetStack(url, data)
    override fun normalizeUrl(url: String) = url
    override fun dispatchForResult(url: String, data: Bundle?, requestCode: Int) = resetStack(url, data)
    override fun replace(url: String, data: Bundle?) = resetStack(url, data)
    override fun resetTabStack(url: String, data: Bundle?) = resetStack(url, data)
    override fun navigateUp() {}
    override fun backUntil(url: String, data: Bundle?) = resetStack(url, data)
    override fun clearBackStack() {}

    /** Lets the main looper run until [done] holds (the network runs on RxJava's io threads). */
    fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
