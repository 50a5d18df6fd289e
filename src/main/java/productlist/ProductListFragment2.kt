/*
 * Shows purchasable products read from fragment arguments, sorted and, when they fall into several
 * groups, collapsed into one header row per group. Tapping a product asks the injected presenter
 * to prepare its purchase, and tapping a header opens that group's products through the presenter.
 */
package productlist

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrevik.teldetec.databinding.FragmentProductListBinding
import app.billing2.Product
import app.purchase4.PurchaseFlowRouter
import app.transport.showConfirmDialog
import app.ui.BaseAppBarFragment
import app.ui.nullIfEmpty
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.teldetec.TeldeTecModule
import javax.inject.Inject
import listing.SelectableListAdapter
import parking6.BaseRow
import parking6.RowType
import parking6.TitledRow
import productowner.contract.LayoutIds
import productowner.contract.StringIds
import productowner.contract.ViewIds

class ProductListFragment2 : BaseAppBarFragment() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentProductListBinding = FragmentProductListBinding::inflate

    override val binding: FragmentProductListBinding get() = viewBinding as FragmentProductListBinding

    @Inject
    lateinit var presenter: PurchaseFlowRouter

    private var showToolbar = true

    private var groupedProducts = emptyMap<String, List<Product>>()

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(LayoutIds.app_bar, parent) {
            val toolbar = it.findViewById<MaterialToolbar>(ViewIds.toolbar)
            // A missing argument, or one that nullIfEmpty turns into null, falls back to the
            // product_list_title resource.
            toolbar.title = requireArguments().getString("ARGUMENT_PRODUCT_TYPE")?.nullIfEmpty()
                ?: toolbar.context.getString(StringIds.product_list_title)
        }
    }

    override val isFullscreen: Boolean get() = showToolbar

    override fun onInitialized() {
        // presenter is a lateinit field, so a click handler that reads it before it is assigned
        // throws UninitializedPropertyAccessException.
        TeldeTecModule.getInstance().component.paymentView.onAction(this)
    }

    private val listItems = mutableListOf<BaseRow>()

    private val adapter by lazy {
        SelectableListAdapter(requireContext(),
            { product ->
                presenter.preparePurchase(product.ownerId, product.productId)
            },
            { header ->
                groupedProducts[header.title]?.let {
                    // The header title up to its first underscore is passed as the type, so
                    // "Tickets_2" gives "Tickets", and a title without '_' is passed whole.
                    presenter.openProductList(header.title.substringBefore('_'), it)
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val products = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                // On API 33 and later the typed overload is used, and any exception it throws is
                // treated like a missing list.
                args.getParcelableArrayList("ARGUMENT_PRODUCTLIST", Product::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            args.getParcelableArrayList<Product>("ARGUMENT_PRODUCTLIST")
        }
        if (products == null) {
            showConfirmDialog(requireContext())
            return
        }

        listItems.clear()

        // Within the same order, BKK products sort by cost and all others by negated cost
        val items = products.sortedWith(compareBy<Product> { it.orderInGroup }.let {
            val bkkContains = "BKK"
            // For the same orderInGroup, non-BKK costs of 100 and 200 give keys -100 and -200, so
            // 200 comes first. A BKK product costing 50 gets key 50 and follows a non-BKK product
            // keyed -30.
            it.thenBy { product ->
                if (product.ownerName.lowercase().contains(bkkContains.lowercase())) product.costInfo
                else -product.costInfo
            }
        }.thenBy { product -> product.productName })

        val groups = items.groupBy { product -> product.groupName }
        groupedProducts = groups.toMap()

        // groupBy keeps groups in the order they first appear in the sorted list, so headers
        // follow the sort. With one group or none, the products are listed directly.
        if (groupedProducts.size > 1) {
            groupedProducts.keys.forEach { name ->
                listItems.add(TitledRow(RowType.HEADER_ITEM, name))
            }
        } else {
            listItems.addAll(items)
        }

        adapter.setItems(listItems)

        binding.list.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ProductListFragment2.context)
            adapter = this@ProductListFragment2.adapter
        }
    }

    override fun onDestroyView() {
        // The adapter is held by the fragment beyond the view's lifetime, so it is detached here
        // to let the destroyed RecyclerView be released.
        binding.list.adapter = null
        super.onDestroyView()
    }
}
