/*
 * Backs a dropdown of form options from a list that setItems replaces, which also tells the
 * attached view to redraw. Options whose value is "-" render as header rows from a single-text
 * binding, and every other option renders as an item row. Each kind reuses a recycled view only
 * when that view's tag holds the matching holder type. Separator rows and options flagged disabled
 * cannot be selected, and disabled ones get the disabled text color.
 */
package formrenderer

import enroll.AppBarLayoutFactory
import enroll.ColorRes
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.ui.getColorCompat
import app.ui.binding8.ViewBindingWithSingleTextBinding
import app.ui.binding8.ViewBindingWithViewAndTextBinding
import app.model.SelroRaFormOption

internal class SelectFieldAdapter( context: Context
) : ArrayAdapter<SelroRaFormOption>(context, AppBarLayoutFactory.selectFieldItem) {

    /**
     * getCount, getItem, indexOfOption and isEnabled all read this list rather than ArrayAdapter's
     * internal storage, so the count is zero until setItems is called.
     */
    private var items: List<SelroRaFormOption> = emptyList()

    fun setItems(value: List<SelroRaFormOption>) {
        items = value
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): SelroRaFormOption {
        return items[position]
    }

    /**
     * Uses equals, so it returns the position of the first matching option, or -1 when the option
     * is absent.
     */
    fun indexOfOption(item: SelroRaFormOption): Int {
        return items.indexOf(item)
    }

    /**
     * The position doubles as the id, so ids shift whenever setItems reorders the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The value "-" marks a separator: an option with value "-" and name "Fruit" renders as a
     * header row reading "Fruit".
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].value == "-") TYPE_SEPARATOR else TYPE_ITEM
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = items[position]
        return when (getItemViewType(position)){
            TYPE_ITEM -> bindItemView(item,convertView,parent)
            else -> bindHeaderView(item,convertView,parent)
        }
    }

    private fun bindHeaderView(option: SelroRaFormOption, convertView: View?, parent: ViewGroup): View {
        val holder: FormItemSelectListHeaderHolder
            // A recycled view is reused only if its tag holds a header holder, so an item row is
            // never rebound as a header.
            if(convertView != null && convertView.tag is FormItemSelectListHeaderHolder){
                holder = convertView.tag as FormItemSelectListHeaderHolder
            } else {
                val binding = ViewBindingWithSingleTextBinding.inflate(
                    LayoutInflater.from(parent.context)
                    ,parent
                    ,false)
                holder = FormItemSelectListHeaderHolder(binding)
                // Storing the holder in the tag is what lets the check above recognise this view
                // when it comes back as convertView.
                holder.root.tag = holder
            }

        holder.binding.text.text = option.name

        if(option.isDisabled){
            holder.binding.text.setTextColor(context.getColorCompat(ColorRes.disabledText))
        }

        return holder.root
    }

    private fun bindItemView(option: SelroRaFormOption, convertView: View?, parent: ViewGroup): View {
        val holder: FormItemSelectListItemHolder
            if(convertView != null && convertView.tag is FormItemSelectListItemHolder){
                holder = convertView.tag as FormItemSelectListItemHolder
            }else{
                val binding = ViewBindingWithViewAndTextBinding.inflate(
                    LayoutInflater.from(parent.context)
                    ,parent
                    ,false)
                holder = FormItemSelectListItemHolder(binding)
                holder.root.tag = holder
            }

        holder.binding.text.text = option.name

        if(option.isDisabled){
            holder.binding.text.setTextColor(context.getColorCompat(ColorRes.disabledText))
        }

        return holder.root
    }

    class FormItemSelectListItemHolder(val binding: ViewBindingWithViewAndTextBinding){
        val root : View = binding.root
    }

    class FormItemSelectListHeaderHolder(val binding: ViewBindingWithSingleTextBinding){
        val root : View = binding.root
    }

    /**
     * Both separators and disabled options return false here, so neither can be picked.
     */
    override fun isEnabled(position: Int): Boolean {
        return items[position].value != "-" && !items[position].isDisabled
    }

    companion object {
        private const val TYPE_ITEM = 1
        private const val TYPE_SEPARATOR = 2
    }

}
