/*
 * Shows a mixed list of product rows and header rows in a RecyclerView, with one layout for every
 * row. The bind step shows either the header container or the details container, depending on the
 * row type. setItems replaces the whole list and redraws it, and taps go to the two lambdas passed
 * in, one for products and one for headers. A product with a non-empty description gets an info
 * icon that opens the description as HTML in a WebView dialog.
 */
package listing

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContentDetailBinding
import app.billing2.Product
import app.transport.formatTotalDiscount
import app.ui.hide
import app.ui.nullIfEmpty
import app.ui.show
import parking6.BaseRow
import parking6.RowType
import parking6.TitledRow
import productowner.contract.ContractIcons
import productowner.contract.StringIds
import productview.bindHeaderImages

class SelectableListAdapter constructor(
    val context: Context,
    private val itemSelectedListener: (Product) -> Unit,
    private val headerSelectedListener: (TitledRow) -> Unit
) :
    RecyclerView.Adapter<SelectableListAdapter.ItemViewHolder>() {

    /**
     * Rows whose rowType is LIST_ITEM must be Product and all other rows must be TitledRow, or the
     * casts in bind throw ClassCastException.
     */
    private var items: List<BaseRow> = ArrayList()

    /**
     * Stores the given list reference as is and redraws all rows, since no diff is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<BaseRow>) {

        items = value
        notifyDataSetChanged()

    }

    /**
     * viewType is ignored because every row inflates the same ContentDetailBinding, and bind
     * decides which container is visible.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        return ItemViewHolder(
            ContentDetailBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )

    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) =
        holder.bind(items[position])


    inner class ItemViewHolder constructor(
        private val binding: ContentDetailBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BaseRow) {

            if (item.rowType == RowType.LIST_ITEM) {

                val productItem = item as Product

                // Holders are recycled between row kinds, so each branch sets the visibility of
                // both containers explicitly.
                binding.headerContainer.root.hide()
                binding.detailsContainer.show()

                with(binding) {

                    header.titleText.text = productItem.productName

                    headerText.text = productItem.productShortDescription

                    footerText.text =
                        context.formatTotalDiscount(
                            StringIds.totalDiscount,
                            productItem.costInfo
                        )

                    bindHeaderImages(context, header.root, productItem.facadeElements)

                    // The info icon is set only when there is a description. Otherwise the icon
                    // and listener are cleared.
                    productItem.productDescription.nullIfEmpty()?.let {
                        iconImage.setImageResource(ContractIcons.info)
                        iconImage.setOnClickListener { _ ->
                            showInfoDialog(it)
                        }
                    } ?: run {
                        iconImage.setImageDrawable(null)
                        iconImage.setOnClickListener(null)
                    }

                    // The listener is reset on every bind, so a recycled holder always reports the
                    // product it currently shows.
                    root.setOnClickListener {

                        itemSelectedListener(productItem)

                    }

                }

            } else {

                val titledItem = item as TitledRow

                // The header title is encoded as "<title>_<icon resource id>"
                val key = titledItem.title.split('_')

                // Example: "Fuel_2131230" gives the title "Fuel" and iconId 2131230, and "Fuel_x"
                // gives "Fuel" with no icon. "Fuel" with no underscore gives an empty title and no
                // icon. Any parts after a second underscore are ignored.
                val title: String
                val iconId: Int?

                if (key.size > 1) {

                    title = key[0]
                    iconId = key[1].toIntOrNull()

                } else {

                    title = ""
                    iconId = null

                }

                with(binding.headerContainer) {

                    this.title.text = title

                    if (iconId != null) {

                        // The parsed number is used directly as a drawable resource id, and the
                        // icon is hidden in the other case so a recycled holder does not keep an
                        // earlier icon.
                        headerIcon.setImageResource(iconId)
                        headerIcon.show()

                    } else {

                        headerIcon.hide()

                    }

                    arrow.show()
                    root.show()
                }

                binding.detailsContainer.hide()

                // Passes the original row, whose title still carries the encoded icon suffix.
                binding.headerContainer.root.setOnClickListener {
                    this@SelectableListAdapter.headerSelectedListener(item)
                }

            }

        }

    }

    /**
     * Builds the dialog and shows it, then loads the string into its WebView as HTML in UTF-8 with
     * no base URL.
     */
    private fun showInfoDialog(s: String) {

        val webView = WebView(context)

        val dialog = AlertDialog.Builder(context)
            .setView(webView)
            .setNeutralButton(context.getString(StringIds.close), ::onNeutralClicked)

        dialog.show()

        webView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null)

    }

    /**
     * Does nothing, so pressing the neutral button only dismisses the dialog, which AlertDialog
     * buttons do by default.
     */
    private fun onNeutralClicked(dialog: DialogInterface, id: Int) = Unit

}
