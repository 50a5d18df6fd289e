package user.registration

import account.SingleUserErrorTransformer
import app.lorderel.LordeRelRepository
import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import auth.RegistrationModel
import auth.smartlock.EmailPreferences
import com.obrevik.user.network.IAMWebService
import com.obrevik.user.network.dto.RegistrationDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import lorderel.LordeRelPresenter.UiModel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import registration.state.EmailAlreadyRegisteredState
import registration.state.PollingState
import registration.state.RegistrationViewModel
import registration.state.SucceededState
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import user.network.UserAccountApi

/** Registration through its view model and interactor against the IAM stand-in: register, then poll the saga. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegistrationPollingTest {
    private val io = TestScheduler().also { s -> RxJavaPlugins.setIoSchedulerHandler { s } }
    private val iam = Retrofit.Builder()
        .baseUrl("https://auth-portal.example/")
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .client(OkHttpClient())
        .build()
        .create(IAMWebService::class.java)

    /** Only the two registration calls are answered; UserAccountApi's other calls are not used here. */
    private val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserAccountApi::class.java)) { _, m, a ->
        when (m.name) {
            "register" -> iam.register(a[0] as RegistrationDto).compose(SingleUserErrorTransformer())
            "getRegistrationStatus" -> iam.getRegistrationStatus(a[0] as String)
            else -> throw UnsupportedOperationException(m.name)
        }
    } as UserAccountApi

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> throw UnsupportedOperationException(m.name) } as T

    private val viewModel = RegistrationViewModel(
        DefaultRegistrationInteractor(api, EmailPreferences(RuntimeEnvironment.getApplication())),
        unused<AccountNavigator>(), null, unused<TabNavigator>(), unused<LordeRelRepository>(), Moshi.Builder().build()
    )
    private val model = RegistrationModel("poll.${System.nanoTime()}@example.com", "Secret123", "Anna", "Kiss")

    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun aRegistrationIsPolledUntilTheStandInReportsItSucceeded() {
        val states = viewModel.state.test()
        viewModel.registerUser(model)
        io.triggerActions()
        val sagaId = (states.values().last() as PollingState).email

        viewModel.pollRegistrationStatus(sagaId)
        io.advanceTimeBy(30, TimeUnit.SECONDS)

        assertEquals(listOf(UiModel.Loading, PollingState(sagaId), UiModel.Loading, SucceededState), states.values())
    }

    @Test
    fun registeringTheSameAddressAgainShowsItIsAlreadyRegistered() {
        val states = viewModel.state.test()
        viewModel.registerUser(model)
        io.triggerActions()

        viewModel.registerUser(model)
        io.triggerActions()

        assertEquals(EmailAlreadyRegisteredState, states.values().last())
    }
}
