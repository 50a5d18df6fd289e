/*
 * Shows the user's message list and redraws it from the MessageListViewModel state stream. Each
 * emitted state is mapped onto the pull-to-refresh layout, the recycler and the empty-list label.
 * Swipe gestures on rows pass an adapter position, which is turned into a message id before the
 * read or delete request goes to the presenter. The presenter is a lateinit injected field, so it
 * must be injected before onCreate subscribes to it and starts the first load. The adapter, its
 * data observer and the binding exist only between onViewCreated and onDestroyView.
 */
package messaging.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.messaging.MessageListViewModel
import app.messaging.MessageListViewModel.MessageListState
import app.ui.AppRestarter
import app.ui.getAuthErrorMessage
import app.ui.BaseAppBarFragment
import app.ui.DashboardViewHolderCallback
import app.ui.bindDisposable
import app.ui.observeHasItems
import app.ui.setVisible
import app.ui.requireLogin as showLoginRequired
import app.ui.showErrorDialog
import com.obrevik.messaging.MessagingModule
import com.obrevik.messaging.databinding.FragmentMessageListBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import message.inbox.MessageAdapter
import message.inbox.SwipeActionCallback

class MessageListFragment : BaseAppBarFragment(), DashboardViewHolderCallback {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMessageListBinding =
        FragmentMessageListBinding::inflate

    /**
     * Casts the base class's viewBinding, so reading it after onDestroyView sets viewBinding to
     * null throws; all view work must happen while a view exists.
     */
    override val binding: FragmentMessageListBinding
        get() = viewBinding as FragmentMessageListBinding

    /**
     * onCreate reads this field, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: MessageListViewModel

    /**
     * Created in onViewCreated and cleared in onDestroyView, which is why every use goes through a
     * safe call.
     */
    private var adapter: MessageAdapter? = null
    /**
     * Kept so that onDestroyView can unregister it from the same adapter it was registered on.
     */
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null
    /**
     * Rebuilt for each view; bindViewHolder uses it to start a drag.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun onInitialized() {
        // Restart the app when the messaging module has not been set up yet
        if (MessagingModule.getInstance() == null) {
            AppRestarter.restart(requireContext())
            // Returning here skips the repository call, whose !! would throw without the module.
            return
        }

        // Injection only runs when the messaging module is present.
        MessagingModule.getInstance()!!.component.getMessagingRepository().onSelected(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription is tied to the fragment lifecycle rather than the view, so states that
        // arrive while binding is null between onDestroyView and the next view are not rendered.
        lifecycle.bindDisposable {
            // States are delivered on the main thread because render changes views.
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { if (viewBinding != null) render(it) }
        }

        // The subscription is set up first, so states from this load reach render even if the
        // stream does not replay them.
        presenter.loadMessageList()
    }

    override fun onDestroyView() {
        hideLoading()

        // Must run while adapter is still set; after it is nulled, the observer could no longer be
        // removed.
        adapterDataObserver?.let {
            adapter?.unregisterAdapterDataObserver(it)
            adapterDataObserver = null
        }

        binding.srlMessages.isRefreshing = false
        binding.messageListHolder.adapter = null
        adapter = null
        // From here on the subscription's null check skips render, and the binding getter would
        // throw.
        viewBinding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.messageListHolder.setHasFixedSize(true)
        binding.messageListHolder.layoutManager = LinearLayoutManager(context)

        // One callback opens a message's details and the other updates the unread badge, both
        // through the presenter.
        adapter = MessageAdapter(
            { presenter.openMessageDetails(it) },
            { presenter.updateUnreadBadge(it) }
        )
        binding.messageListHolder.adapter = adapter

        // SwipeActionCallback receives handlers for read and delete, which take an adapter
        // position, plus hooks for item move and release.
        itemTouchHelper = ItemTouchHelper(
            SwipeActionCallback(
                requireContext(),
                ::readAction,
                ::deleteAction,
                ::onItemMoveAction,
                ::onItemReleaseAction
            )
        ).also { it.attachToRecyclerView(binding.messageListHolder) }

        // With zero items the label is shown and the list hidden; with one or more, the reverse.
        adapterDataObserver = adapter?.observeHasItems { hasItems ->
            binding.noMessagesLabel.setVisible(!hasItems)
            binding.messageListHolder.setVisible(hasItems)
        }

        // A pull reloads the list, which goes through the Loading state.
        binding.srlMessages.setOnRefreshListener {
            presenter.loadMessageList()
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder != null) {
            itemTouchHelper?.startDrag(holder)
        }
    }

    private fun deleteAction(position: Int) {
        adapter?.getMessageIdAt(position)?.let { messageId ->
            presenter.deleteMessage(messageId)
        }
    }

    private fun readAction(position: Int) {
        adapter?.getMessageIdAt(position)?.let { messageId ->
            presenter.readMessage(messageId)
        }
    }

    /**
     * For a delete, DeletingMessage locks input, and then either MessageDeleted removes the row or
     * DeleteFailed unlocks input and reloads.
     */
    private fun render(state: MessageListState) = when (state) {
        MessageListState.Loading -> {
            showLoading()
            binding.srlMessages.isRefreshing = true
            // Emptying the adapter makes the observer show the no-messages label during loading.
            adapter?.setMessages(emptyList())
        }
        MessageListState.Idle -> {
            hideLoading()
            binding.srlMessages.isRefreshing = false
            binding.srlMessages.isEnabled = true
            binding.messageListHolder.isEnabled = true
            adapter?.setMessages(emptyList())
            // Idle clears the list and shows the login-required prompt, whose action sends the
            // user to the user module.
            showLoginRequired { presenter.navigateToUserModule() }
        }
        // Input is disabled so that no refresh or second swipe can start while a request is
        // running.
        MessageListState.ReadingMessage,
        MessageListState.DeletingMessage -> {
            binding.srlMessages.isEnabled = false
            binding.messageListHolder.isEnabled = false
        }
        is MessageListState.MessageListLoaded -> {
            hideLoading()
            binding.srlMessages.isRefreshing = false
            adapter?.setMessages(state.messageList)
        }
        is MessageListState.MessageRead -> {
            binding.srlMessages.isEnabled = true
            binding.messageListHolder.isEnabled = true
            adapter?.markAsRead(state.messageId)
        }
        is MessageListState.MessageDeleted -> {
            binding.srlMessages.isEnabled = true
            binding.messageListHolder.isEnabled = true
            adapter?.removeMessage(state.messageId)
        }
        // Unlike DeleteFailed, a failed read only unlocks input and keeps the list as it is.
        MessageListState.ReadFailed -> {
            binding.srlMessages.isEnabled = true
            binding.messageListHolder.isEnabled = true
        }
        MessageListState.DeleteFailed -> {
            binding.srlMessages.isEnabled = true
            binding.messageListHolder.isEnabled = true
            presenter.loadMessageList()
        }
        is MessageListState.Error -> {
            hideLoading()
            binding.srlMessages.isRefreshing = false
            // The list is left unchanged, and the dialog text is derived from the throwable.
            showErrorDialog(
                errorMessage = requireContext().getAuthErrorMessage(state.throwable)
            )
        }
    }

    /**
     * Disables pull-to-refresh so that the gesture cannot start while an item is being moved.
     */
    private fun onItemMoveAction() {
        binding.srlMessages.isEnabled = false
    }

    /**
     * Re-enables pull-to-refresh once the item is released.
     */
    private fun onItemReleaseAction() {
        binding.srlMessages.isEnabled = true
    }
}
