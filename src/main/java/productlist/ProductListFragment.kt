/*
 * Shows products passed in the fragment arguments, sorted and bound to a selectable list adapter
 * whose purchase callback hands owner and product ids to the injected router. The product type
 * argument also titles the app bar, and a missing product list shows a confirmation dialog instead
 * of the list.
 */
package productlist

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing2.Product
import parking6.BaseRow
import parking6.TitledRow
import app.purchase4.PurchaseFlowRouter
import app.transport.showConfirmDialog
import app.ui.BaseAppBarFragment
import app.ui.nullIfEmpty
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.teldetec.TeldeTecModule
import com.obrevik.teldetec.databinding.FragmentProductListBinding
import javax.inject.Inject
import listing.SelectableListAdapter
import productowner.contract.LayoutIds
import productowner.contract.StringIds
import productowner.contract.ViewIds

class ProductListFragment : BaseAppBarFragment(){

     @Inject lateinit var presenter: PurchaseFlowRouter
    private var toolbarVisible = true

    private val items = mutableListOf<BaseRow>()
    /**
     * Lazy, so requireContext runs only once the fragment is attached; the one adapter instance
     * outlives each view it is attached to.
     */
    private val presenterLazy = lazy{SelectableListAdapter(requireContext(), ::productPurchaseHandler, ::productClickHandler)}

    private var products:ArrayList<Product>? = null
    private var productType =""


    private fun productPurchaseHandler(product: Product){
        presenter.preparePurchase(product.ownerId, product.productId)
    }

    // Item events other than purchases are ignored
    private fun productClickHandler(event: TitledRow){
    }




    override fun onInitialized() {
        with(TeldeTecModule.instance.component.paymentView) { onStatus() }
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the destroyed RecyclerView drop its reference to the adapter,
        // which the fragment keeps.
        binding.list.adapter = null
        super.onDestroyView()
    }


    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentProductListBinding = FragmentProductListBinding::inflate
    override val binding: FragmentProductListBinding get() = viewBinding as FragmentProductListBinding
    /**
     * toolbarVisible is never reassigned here, so this is always true.
     */
    override val isFullscreen get() = toolbarVisible


        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        productType = requireArguments().getString("ARGUMENT_PRODUCT_TYPE") ?: ""

        // On API 33 and above any exception from the typed getter leaves products null, which
        // leads to the dialog below.
        if (Build.VERSION.SDK_INT >= 33) products = try {
            requireArguments().getParcelableArrayList(
                "ARGUMENT_PRODUCTLIST",
                Product::class.java
            )
        }
            catch(e: Exception)
            {null}
        else @Suppress("DEPRECATION") products = requireArguments().getParcelableArrayList("ARGUMENT_PRODUCTLIST")


            if(products == null){
                showConfirmDialog(requireContext())

            } else {

                // Clearing first keeps a recreated view from showing each product twice.
                items.clear()
                // BKK products by ascending price first-key, all others by descending price, then by name
                items.addAll(products!!.sortedWith(compareBy(
                { if (it.ownerName.lowercase().contains("BKK".lowercase())) it.costInfo else -it.costInfo
                } ,

                { it.productName })))

                presenterLazy.value.setItems(items)

                binding.list.setHasFixedSize(true)
                binding.list.layoutManager = LinearLayoutManager(context)
                binding.list.adapter = presenterLazy.value
            }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(LayoutIds.toolbarAppBar, parent) {
            val toolbar = it.findViewById<MaterialToolbar>(ViewIds.toolbar)

            // A missing or empty argument falls back to the productListTitle string resource.
            val title = requireArguments().getString("ARGUMENT_PRODUCT_TYPE")?.nullIfEmpty()
                ?: toolbar.context.getString(StringIds.productListTitle)

            toolbar.title = title
        }
    }

}
