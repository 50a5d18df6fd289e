package testing

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.login.LoginSheetFragment
import com.canhub.cropper.CropImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import com.obrevik.budapest13.R
import com.obrevik.smartcity.Application
import com.obrevik.smartcity.ui.MainActivity
import com.obrevik.user.UserModule
import java.io.File
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The program as a user starts it: the manifest's Application (its graph and every module that
 * ModuleAssembler registers) and MainActivity; screens are reached through the app's own router,
 * menu groups and tabs.
 */
class Program(intent: Intent? = null) {
    val app = RuntimeEnvironment.getApplication() as Application

    // MainActivity builds its graph from the modules that the Application refreshes in the background:
    // the activity starts once they are refreshed, else it takes an earlier test's modules.
    // FileProvider keeps each authority's roots in a static cache, where an earlier test's files directory
    // would refuse the image picker's file of this one.
    init {
        app.moduleLoader.stopModules().blockingAwait(30, TimeUnit.SECONDS)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    val controller = Robolectric.buildActivity(MainActivity::class.java, intent)
    val activity: MainActivity = controller.setup().get().also { idle() }

    fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    /**
     * Registers a new account with the stand-in and logs it in through the user module's session
     * service, in the login screen's steps: password, consent where the profile is new, then the token.
     */
    fun signIn(name: String): SignedInUser = SignedInUser(name).also {
        val session = UserModule.instance.injectedUserService
        if (session.login(it.email, SignedInUser.PASSWORD).blockingGet()) session.consent().blockingGet()
        session.register(it.email, SignedInUser.PASSWORD).blockingAwait()
        idle()
    }

    /** Logs in as a guest does: the toolbar's avatar opens the login sheet, which is left once the login has finished. */
    fun logInThroughTheSheet(email: String, password: String): LoginSheetFragment {
        activity.findViewById<View>(R.id.avatar).performClick()
        val sheet = shown<LoginSheetFragment>()
        sheet.requireView().apply {
            findViewById<EditText>(R.id.email).setText(email)
            findViewById<EditText>(R.id.password).setText(password)
            findViewById<View>(R.id.loginButton).performClick()
        }
        awaitUntil { !sheet.isAdded }
        return sheet
    }

    /** Moves the stand-in's clock, by which tokens expire and tickets start and end, on by [seconds] (back when negative). */
    fun moveStandInClock(seconds: Long) = OkHttpClient().newCall(Request.Builder().url("https://auth-portal.example/stand-in/clock?seconds=$seconds")
        .post(FormBody.Builder().build()).build()).execute().close()

    /** Idles the main looper until [done] holds (at most [seconds]), as screens load from the stand-in. */
    fun awaitUntil(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!runCatching(done).getOrDefault(false) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Answers the image picker that a tap on [upload] opens: the chooser with a new [width] x [height]
     * photo named [name], then the cropper with the whole photo, as a camera or gallery app would.
     */
    fun pickPhoto(upload: View, name: String, width: Int, height: Int) {
        val photo = File(app.cacheDir, name).also { file ->
            file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        upload.performClick()
        val started = shadowOf(activity)
        awaitUntil { started.peekNextStartedActivityForResult() != null }
        started.receiveResult(started.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        awaitUntil { started.peekNextStartedActivityForResult() != null }
        val whole = Rect(0, 0, width, height)
        val cropped = CropImage.ActivityResult(Uri.fromFile(photo), Uri.fromFile(photo), null, FloatArray(8), whole, 0, whole, 1)
        started.receiveResult(started.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropped))
        idle()
    }

    /** The text of the QR code that [image] shows. */
    fun readQrCode(image: Drawable): String {
        val code = image.toBitmap()
        val pixels = IntArray(code.width * code.height).also { code.getPixels(it, 0, code.width, 0, 0, code.width, code.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(code.width, code.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    /**
     * Puts the device at [latitude], [longitude]: Play services' fused location is not on this host, so the
     * screen's [field] gets a client that answers its last position from LocationManager, where the device's fix is.
     */
    fun useDeviceLocation(screen: Fragment, field: String, latitude: Double, longitude: Double) {
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude })
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { self, method, args ->
            when (method.name) {
                "getLastLocation" -> Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                "hashCode" -> System.identityHashCode(self)
                "equals" -> self === args?.get(0)
                else -> null
            }
        }
        screen.javaClass.getDeclaredField(field).apply { isAccessible = true }.set(screen, client)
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

    /** The shown fragment of the given type, searched through the whole fragment tree once it has loaded. */
    inline fun <reified T : Fragment> shown(): T {
        awaitUntil { find(activity.supportFragmentManager, T::class.java) != null }
        return find(activity.supportFragmentManager, T::class.java) ?: error("${T::class.java.simpleName} is not shown")
    }

    fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        for (f in fm.fragments.reversed()) {
            if (type.isInstance(f) && f.isAdded) return type.cast(f)
            find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }
}
