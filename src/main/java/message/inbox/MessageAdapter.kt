/*
 * Shows message items in a RecyclerView from a read-only list that is replaced on every change.
 * setMessages swaps in a whole new list. removeMessage and markAsRead find an item by id, build an
 * edited copy, notify the view, and then report the new unread count through onUnreadCountChanged.
 * Each row shows title, text, formatted date and an unread indicator, and a tap on the row sends
 * the item to onMessageSelected.
 */
package message.inbox

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.events.messages.MessageItem
import databinding.ItemMessageBinding
import app.ui.formatDate
import app.ui.hide
import app.ui.isValidIndex
import app.ui.show

class MessageAdapter(
    private val onMessageSelected: (MessageItem) -> Unit,
    private val onUnreadCountChanged: (Int) -> Unit
) : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {

    /**
     * Starts empty, so the first count reported is zero until setMessages is called.
     */
    private var messages: List<MessageItem> = listOf()

    /**
     * indexOfFirst returns -1 when no message has this id.
     */
    private fun List<MessageItem>.indexOfMessage(messageId: String): Int =
        indexOfFirst { it.id == messageId }

    private fun List<MessageItem>.countUnread(): Int = filter { !it.isRead }.size

    @SuppressLint("NotifyDataSetChanged")
    fun setMessages(messageList: List<MessageItem>) {
        messages = messageList
        notifyDataSetChanged()
        onUnreadCountChanged(messages.countUnread())
    }

    fun removeMessage(messageId: String) {
        val index = messages.indexOfMessage(messageId)
        // Only an index that passes isValidIndex changes the list or fires the count callback.
        if (messages.isValidIndex(index)) {
            messages = messages.toMutableList().also {
                it.removeAt(index)
            }
            notifyItemRemoved(index)
            onUnreadCountChanged(messages.countUnread())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val binding = ItemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MessageViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun markAsRead(messageId: String) {
        val index = messages.indexOfMessage(messageId)
        if (messages.isValidIndex(index)) {
            messages = messages.toMutableList().also {
                // MessageItem is copied with isRead set, so the old list's item is left unchanged.
                it[index] = it[index].copy(isRead = true)
            }
            notifyDataSetChanged()
            onUnreadCountChanged(messages.countUnread())
        }
    }


    /**
     * Returns null for a position outside the list; for example, position 5 with three messages
     * gives null.
     */
    fun getMessageIdAt(position: Int): String? = messages.getOrNull(position)?.id


    override fun getItemCount(): Int = messages.size

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.bind(messages[position], onMessageSelected)
    }


    inner class MessageViewHolder(
        private val binding: ItemMessageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MessageItem, messageSelectedListener: (MessageItem) -> Unit) = with(binding) {
            title.text = item.title
            message.text = item.message
            date.text = item.date.formatDate()
            when (item.isRead) {
                true -> messageReadIndicator.hide()
                false -> messageReadIndicator.show()
            }
            // The listener captures the item bound here, so when a recycled row is bound again it
            // reports the new item.
            root.setOnClickListener { messageSelectedListener(item) }
        }
    }
}
