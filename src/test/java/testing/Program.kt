package testing

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.obrevik.smartcity.Application
import com.obrevik.smartcity.ui.MainActivity
import com.obrevik.user.UserModule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The program as a user starts it: the manifest's Application (its graph and every module that
 * ModuleAssembler registers) and MainActivity; screens are reached through the app's own router,
 * menu groups and tabs.
 */
class Program {
    val app = RuntimeEnvironment.getApplication() as Application
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    /** Registers a new account with the stand-in and logs it in through the user module's session service. */
    fun signIn(name: String): SignedInUser = SignedInUser(name).also {
        UserModule.instance.injectedUserService.login(it.email, SignedInUser.PASSWORD).blockingGet()
        // The login screen's token step, which publishes the logged-in state to the modules.
        UserModule.instance.injectedUserService.register(it.email, SignedInUser.PASSWORD).blockingAwait()
        idle()
    }

    /** Opens a route as the app's links and menus do. */
    fun open(url: String, extras: Bundle? = null) {
        activity.router.dispatch(url, extras)
        idle()
    }

    /** Opens a menu item's tab in the tabbed frame of its group. */
    fun openTab(menuItemTextId: Int, extras: Bundle? = null) {
        activity.lanlaToModuleNavigator.lanlaToByMenuItemTextId(menuItemTextId, extras)
        idle()
    }

    /** The shown fragment of the given type, searched through the whole fragment tree. */
    inline fun <reified T : Fragment> shown(): T = find(activity.supportFragmentManager, T::class.java)
        ?: error("${T::class.java.simpleName} is not shown")

    fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        for (f in fm.fragments.reversed()) {
            if (type.isInstance(f) && f.isAdded) return type.cast(f)
            find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }
}
