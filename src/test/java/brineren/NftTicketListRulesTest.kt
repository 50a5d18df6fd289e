package brineren

import app.coupon.service.CouponValidationService
import app.data.model.NftTicket
import app.navigation3.AccountNavigator
import app.navigation3.EventsNavigator
import app.ralrovan.NftTicketRepositoryImpl
import app.remote.NftTicketDataSource
import com.obrevik.brineren.domain.model.ItxBalanceErrorException
import com.obrevik.brineren.network.dtos.nft.NftTicketDto
import com.obrevik.common.user.domain.model.Profile
import com.obrevik.common.user.domain.model.Token
import com.obrevik.common.user.domain.model.User
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import ralrovan.RenteZaViewModel
import session.LoginState
import java.lang.reflect.Proxy

/** The NFT ticket list rules: newest event first, a balance error shows an empty list, no call when logged out. */
class NftTicketListRulesTest {
    private val askedFor = mutableListOf<String>()
    private var answer: Single<List<NftTicketDto>> = Single.just(emptyList())
    private val nftServer = object : NftTicketDataSource {
        override fun getNftTicketDetails(nftTicketId: String): Single<NftTicketDto> = Single.never()
        override fun getRenteZa(userId: String): Single<List<NftTicketDto>> = answer.doOnSubscribe { askedFor += userId }
    }

    private fun users(state: LoginState) = object : CouponValidationService {
        override val state: Observable<LoginState> = Observable.just(state)
        override fun submitCodeForCompletable(action: (code: String) -> Completable) = action("Bearer t")
        override fun <T : Any> submitCodeForSingle(action: (code: String) -> Single<T>) = action("Bearer t")
    }

    private val loggedIn = LoginState.LoggedIn(
        User("a@b.example", "ext-42", Profile("A", "B", null, null)), Token("t", "Bearer", "r", 60)
    )

    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun ticket(id: String, start: String) = NftTicketDto(
        id, "ERC721", "VIP", "Vera", "Concert $id", start, "Arena", "A1", "Main st 1", "Issuer", "2026-01-01T10:00:00Z",
        "https://chain.example/$id", "https://explorer.example/$id"
    )

    private fun states(state: LoginState): List<RenteZaViewModel.ViewState> {
        val model = RenteZaViewModel(NftTicketRepositoryImpl(users(state), nftServer), noOp<AccountNavigator>(), noOp<EventsNavigator>())
        val seen = model.state.test()
        model.retry()
        return seen.values()
    }

    @Before
    fun setUp() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun theSignedInUsersTicketsAreListedNewestEventFirst() {
        answer = Single.just(listOf(ticket("old", "2026-03-01T19:00:00Z"), ticket("new", "2026-09-01T19:00:00Z")))

        val loaded = states(loggedIn).last() as RenteZaViewModel.ViewState.RenteZaLoaded

        assertEquals(listOf("ext-42"), askedFor)
        assertEquals(listOf("new", "old"), loaded.tickets.map(NftTicket::nftTicketId))
    }

    @Test
    fun aBalanceErrorShowsAnEmptyListNotAnError() {
        answer = Single.error(ItxBalanceErrorException)

        assertEquals(RenteZaViewModel.ViewState.RenteZaLoaded(emptyList()), states(loggedIn).last())
    }

    @Test
    fun aSignedOutUserIsAskedToLogInWithoutACall() {
        assertEquals(listOf(RenteZaViewModel.ViewState.Loading, RenteZaViewModel.ViewState.LoggedOut), states(LoginState.LoggedOut()))
        assertEquals(emptyList<String>(), askedFor)
    }
}
