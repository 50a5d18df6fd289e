package billing

import org.robolectric.RuntimeEnvironment
import app.billing.model.BillingInformation
import app.billing.model.BillingInformationRequest
import app.billing4.BillingRepository
import app.billing5.BillingPresenter
import app.billing6.BillingViewModel
import app.billing5.BillingPresenter.BillingState
import app.navigation3.AccountNavigator
import app.navigation3.BillingNavigator
import com.obrevik.common.user.domain.model.Profile
import com.obrevik.common.user.domain.model.Token
import com.obrevik.common.user.domain.model.User
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.LoginState
import validation2.ValidationResult
import validation3.TaxIdRule

/** The billing form's rules: what a save or delete writes for whom, and the tax number check. */
@RunWith(RobolectricTestRunner::class)
class BillingRulesTest {
    private val calls = mutableListOf<String>()
    private var login: LoginState = LoginState.LoggedIn(User("a@b.example", "u7", Profile("A", "B", null, null)), Token("t", "Bearer", "r", 60))
    private var failure: Throwable? = null

    private val repository = object : BillingRepository {
        override fun observeBillingInfo(): Observable<LoginState> = Observable.just(login)
        override fun deleteBilling(billingId: String) = record("delete $billingId")
        override fun setLastUsedBilling(userId: String, billingId: String) = record("last $userId $billingId")
        override fun addBillingInformation(billingInformationRequest: BillingInformationRequest): Single<String> {
            calls += "add ${billingInformationRequest.name} ${billingInformationRequest.taxId}"
            return failure?.let { Single.error(it) } ?: Single.just("b9")
        }
        override fun updateBillingInformation(billingId: String, billingInformationRequest: BillingInformationRequest) =
            record("update $billingId ${billingInformationRequest.name}")

        private fun record(call: String): Completable {
            calls += call
            return Completable.complete()
        }
    }

    private fun <T> nothing(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> null })
    private val presenter = BillingPresenter(repository, nothing(BillingNavigator::class.java), nothing(AccountNavigator::class.java))
    private val profile = BillingInformation(null, "Kovacs Kft", "HU", "1061", "Budapest", "Andrassy", "ut", "1", taxId = null)

    @Test
    fun newProfileIsAddedAndRememberedAsTheUsersLastUsed() {
        val states = presenter.state.test()
        presenter.saveBillingInformation(null, profile)

        assertEquals(listOf("add Kovacs Kft ", "last u7 b9"), calls)
        assertEquals(listOf(BillingState.Loading, BillingState.Saved), states.values())
    }

    @Test
    fun profileWithIdIsUpdatedInPlace() {
        val states = presenter.state.test()
        presenter.saveBillingInformation("b1", profile.copy(name = "Nagy Bt"))

        assertEquals(listOf("update b1 Nagy Bt"), calls)
        assertEquals(BillingState.Saved, states.values().last())
    }

    @Test
    fun loggedOutUserWritesNothing() {
        login = LoginState.LoggedOut()
        val states = presenter.state.test()
        presenter.saveBillingInformation(null, profile)
        presenter.getDeleteBillingState("b1")

        assertEquals(emptyList<String>(), calls)
        assertEquals(listOf(BillingState.Loading, BillingState.Idle, BillingState.Loading, BillingState.Idle), states.values())
    }

    @Test
    fun deleteAndRefusedSaveEndInTheirStates() {
        failure = IOException("offline")
        val states = presenter.state.test()
        presenter.getDeleteBillingState("b1")
        presenter.saveBillingInformation(null, profile)

        assertEquals(listOf("delete b1", "add Kovacs Kft "), calls)
        assertEquals(BillingState.Deleted, states.values()[1])
        assertEquals(BillingState.Error(failure!!), states.values().last())
    }

    @Test
    fun listShowsTheSignedInUsersProfilesAndAskSignedOutOnesToLogIn() {
        val listRepository = object : app.billing.interactor.BillingRepository {
            override fun observeBillingInformation() = Single.just(listOf(profile))
            override fun observeCurrentUser(): Observable<LoginState> = Observable.just(login)
        }
        val viewModel = BillingViewModel(listRepository, nothing(BillingNavigator::class.java), nothing(AccountNavigator::class.java))
        val states = viewModel.state.test()
        viewModel.retry()
        login = LoginState.LoggedOut()
        viewModel.retry()

        assertEquals(listOf(BillingViewModel.State.Loading, BillingViewModel.State.BillingListLoaded(listOf(profile)),
            BillingViewModel.State.Loading, BillingViewModel.State.Idle), states.values())
    }

    @Test
    fun taxNumberIsOptionalButMustBeEightOneTwoDigits() {
        val rule = TaxIdRule { RuntimeEnvironment.getApplication() }

        assertEquals(ValidationResult.Valid, rule.validate(""))
        assertEquals(ValidationResult.Valid, rule.validate("12345678-1-12"))
        val refused = rule.validate("1234567-1-12")
        assertTrue(refused is ValidationResult.ValidationFailed)
        assertEquals("The tax number must look like 12345678-1-12", (refused as ValidationResult.ValidationFailed).errors.single().message)
    }
}
