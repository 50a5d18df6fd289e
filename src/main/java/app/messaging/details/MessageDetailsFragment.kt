/*
 * Shows one message passed in the fragment arguments and then reacts to the presenter's UiState
 * stream. onViewCreated reads the MessageItem from the arguments and either fills the views or
 * asks the presenter to go back when the item or its id is missing. After that, render sends each
 * state to the loading, message, error, deleted or login handling. An unread message is marked
 * read through the presenter after a 3-second coroutine delay, and a non-cancelable dialog
 * confirms deletion. onDestroyView cancels that delay and dismisses any open dialog, so neither
 * reaches the presenter after the view is gone.
 */
package app.messaging.details

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.messaging.MessagingModule
import com.obrevik.messaging.R
import com.obrevik.messaging.databinding.FragmentMessageDetailsBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.events.messages.MessageItem
import app.ui.AppRestarter
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.formatDateTime
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import app.ui.requireLogin
import app.ui.showErrorDialog
import javax.inject.Inject
import order.provider.MessageDetailsViewModel
import order.provider.MessageDetailsViewModel.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MessageDetailsFragment :
    BaseAppBarFragment() {

    override val bindingInflater = FragmentMessageDetailsBinding::inflate

    override val binding: FragmentMessageDetailsBinding
        get() = viewBinding as FragmentMessageDetailsBinding

    /**
     * Mirrors toolbarEnabled, which starts true and is never changed in this class, so the
     * fragment always reports itself as fullscreen.
     */
    override val isFullscreen: Boolean
        get() = toolbarEnabled

    private var toolbarEnabled = true

    /**
     * Assigned in onViewCreated only when the argument item has a non-null id; read later by the
     * read-countdown and the delete confirmation.
     */
    lateinit var messageId: String

    /**
     * Keeps the latest confirm dialog so onDestroyView can dismiss it before the view goes away.
     */
    private var dialog: AlertDialog? = null

    // 3 saniye için countdown coroutine'i
    private var countdownJob: Job? = null

    @Inject
    lateinit var presenter: MessageDetailsViewModel

    override fun onInitialized() {
        // Without a module instance, the badge listener cannot be registered, so the app is
        // restarted and nothing else runs here.
        if (MessagingModule.getInstance() == null) {
            AppRestarter.restart(requireContext())
            return
        }
        // Reached only when the module exists, since the method returns after requesting a restart;
        // injection needs the module's component, so presenter is usable only after this line.
        MessagingModule.getInstance()!!.component.getBadgeService().setListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription is tied to the fragment lifecycle, not the view, so states that arrive
        // while no view exists are skipped; state is delivered on the main thread because render
        // touches views.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { if (view != null) render(it) }
        }
    }

    override fun onDestroyView() {
        // Done before super so the dialog and the pending read call do not outlive the view they
        // belong to.
        dialog?.dismiss()
        dialog = null
        cancelCountdown()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // API 33 and above use the typed lookup, and any exception there yields null; older
        // versions use the untyped lookup with a safe cast, so a Parcelable of another type also
        // gives null.
        val messageItem = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    bundle.getParcelable(KEY_ORDER_ITEM, MessageItem::class.java)
                } catch (e: Exception) {
                    null
                }
            } else {
                @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>(
                    KEY_ORDER_ITEM) as? MessageItem
            }
        }

        // When the item or its id is missing, messageId stays unassigned and no views are filled.
        if (messageItem == null || messageItem.id == null) {
            presenter.goBack()
        } else {
            messageId = messageItem.id
            showMessage(messageItem)
        }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
       return inflateAppBarLayout(R.layout.app_bar, parent) {
            it.findViewById<MaterialToolbar>(R.id.toolbar).run {
                title = context.getString(R.string.app_name)
                navigationIcon = parent.context.getDrawableCompat(R.drawable.icon_back_white)
            }
        }
    }

    private fun render(uiState: UiState) {
        // Loading shows the progress indicator, while the other handled branches hide it first;
        // any state not listed falls into the empty else branch and is ignored.
        when (uiState) {
            is UiState.MessageLoaded -> {
                handleMessageLoaded(uiState)
            }

            is UiState.Error -> {
                handleError(uiState)
            }

            is UiState.Deleted -> {
                handleDeleted()
            }

            is UiState.Loading -> {
                showLoading()
            }

            is UiState.NotLoggedIn -> {
                handleNotLoggedIn()
            }

            else -> {}
        }
    }

    private fun handleNotLoggedIn() {
        // The login-required dialog's button opens the user module to log in.
        hideLoading()
        // The lambda given to requireLogin asks the presenter to navigate to the messages screen.
        requireLogin({
            presenter.navigateToMessages()
        })
    }

    private fun showMessage(messageItem: MessageItem) {
        // Mesaj bilgilerini göster
        binding.senderText.text = messageItem.sender

        binding.dateText.text = messageItem.date.formatDateTime()
        binding.titleText.text = messageItem.title
        binding.messageText.text = messageItem.message

        // Button'a tıklama event'i ekle
        binding.detailsButton.setOnClickListener {
            // Button'a tıklandığında yapılacak işlemler
            showConfirmDialog()
        }

        // Eğer mesaj okunmamışsa 3 saniye sonra okundu olarak işaretle
        if (!messageItem.isRead) {
            setMessageToReadWithCountdown()
        }
    }

    private fun cancelCountdown() {
        // Safe to call repeatedly; clearing the reference means a later call has nothing left to
        // cancel.
        countdownJob?.cancel()
        countdownJob = null
    }

    /**
     * 3 saniye sonra mesajı okundu olarak işaretle
     */
    private fun setMessageToReadWithCountdown() {
        // Önceki countdown varsa iptal et
        cancelCountdown()

        // Coroutines ile Main thread'de 3 saniye bekle
        countdownJob = CoroutineScope(Dispatchers.Main).launch {
            delay(3000) // 3 saniye bekle
            // 3 saniye sonra mesajı okundu olarak işaretle
            presenter.readMessageHandle(messageId)
        }
    }


    private fun showConfirmDialog() {
        // Because the dialog is not cancelable, only its buttons close it; the negative button has
        // no listener and just dismisses.
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.title))
            .setMessage(getString(R.string.message))
            .setPositiveButton(getString(R.string.positive)) { _, _ ->
                presenter.deleteMessageHandle(messageId)
            }
            .setNegativeButton(getString(R.string.negative), null)
            .setCancelable(false)
            .show()
    }

    private fun handleDeleted() {
        // A Deleted state leaves this screen, since the shown message no longer exists.
        presenter.goBack()
    }

    private fun handleMessageLoaded(uiState: UiState.MessageLoaded) {
        hideLoading()
        showMessage(uiState.messageItem)
    }

    private fun handleError(uiState: UiState.Error) {
        hideLoading()

        // The throwable is turned into user text by getAuthErrorMessage before it is shown.
        showErrorDialog(
            requireContext().getAuthErrorMessage(uiState.throwable)
        )
    }

    companion object {
        /**
         * Bundle key that onViewCreated reads the MessageItem from.
         */
        const val KEY_ORDER_ITEM = "message_item"
    }
}
