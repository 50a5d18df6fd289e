/*
 * Shows a list of product types for the city passed in the fragment arguments, driven by the
 * presenter's state stream. The presenter must be assigned before onCreate, since onCreate
 * subscribes to its state and, when a city id argument is present, asks it to load that city with
 * the selected owner ids. Each emitted state is rendered on the main thread as a loading
 * indicator, a retry prompt, a filled list with an optional HTML description, or an error
 * snackbar. Row clicks and toolbar panel clicks go back to the presenter.
 */
package app.teldetec.productlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentProductTypeListBinding
import app.sessions.ProductTypePresenter
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.getDrawableCompat
import app.ui.getStemXErrorMessage as getErrorMessage
import app.ui.hide
import app.ui.show
import app.ui.showRetry
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.teldetec.TeldeTecModule
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import productowner.contract.R
import ticket.ProductListAdapter

class ProductTypeListFragment : BaseAppBarFragment() {

    /**
     * Left unassigned here; reading it before assignment throws
     * UninitializedPropertyAccessException, and onCreate reads it.
     */
    lateinit var presenter: ProductTypePresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentProductTypeListBinding =
        FragmentProductTypeListBinding::inflate

    private val productTypeAdapter by lazy {
        // Copies the owner ids into an ArrayList before passing them with the product type id.
        ProductListAdapter { productType ->
            presenter.selectProductType(productType.id, ArrayList(productType.ownerIds))
        }
    }

    private val selectedCityId: String? by lazy { requireArguments().getString("ARGUMENT_SELECTED_CITYID") }
    private val selectedCityName: String? by lazy { requireArguments().getString("ARGUMENT_SELECTED_CITYNAME") }
    /**
     * A missing array argument yields an empty list rather than null.
     */
    private val selectedOwnerIds: List<String> by lazy {
        requireArguments().getStringArray("selected_owner_id_list")?.toList()
            ?: emptyList()
    }
    private var toolbarEnabled = true

    override val binding: FragmentProductTypeListBinding
        get() = viewBinding as FragmentProductTypeListBinding

    override fun onInitialized() {
        TeldeTecModule.instance.component.productTypeListener.onResult(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Switches to the main thread because render updates views.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state -> render(state) }
        }
        // Without a city id argument no load is requested, so the list stays empty.
        selectedCityId?.let {
            presenter.load(it, selectedOwnerIds)
        }
    }

    override fun onDestroyView() {
        // The adapter is a lazy fragment field that outlives the view, so it is detached here and
        // reattached in onViewCreated.
        binding.items.adapter = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.items.setHasFixedSize(true)
        binding.items.layoutManager = LinearLayoutManager(context)
        binding.items.adapter = productTypeAdapter

        binding.toolbarPanel.icon.setImageResource(R.drawable.ic_toolbar_panel)
        binding.toolbarPanel.title.text =
            if (selectedCityName == null) getString(R.string.toolbar_panel_default_title) else selectedCityName

        binding.toolbarPanel.root.setOnClickListener { onPrimaryClicked() }

        // Stays hidden until a Loaded state brings a non-null description.
        binding.firstProductDescription.hide()
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(R.layout.view_toolbar, parent) {
            with(it.findViewById<MaterialToolbar>(R.id.toolbar)) {
                title = context.getString(R.string.product_type_list_title)
                navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_navigation)
            }
        }
    }

    override val isFullscreen: Boolean get() = toolbarEnabled

    private fun render(state: ProductTypePresenter.State) {
        // Loading and Error are matched by equality, Loaded and Failed by type; any other state
        // changes nothing.
        when {
            state == ProductTypePresenter.State.Loading -> showLoading()
            state == ProductTypePresenter.State.Error -> {
                hideLoading()
                showRetry { presenter.retry() }
            }

            state is ProductTypePresenter.State.Loaded -> {
                hideLoading()
                // Items follow the iteration order of the productTypes map's values.
                productTypeAdapter.setItems(state.productTypes.values.toList())

                showFirstProductDescription(state.description)
            }
            state is ProductTypePresenter.State.Failed -> {
                hideLoading()
                showSnackbar(requireContext().getErrorMessage(state.error))
            }
        }
    }

    private fun onPrimaryClicked() {
        presenter.primaryClicked()
    }

    private fun showFirstProductDescription(description: String?) {
        // A null description leaves the view as it is; text is loaded as HTML in UTF-8.
        description?.let {
            binding.firstProductDescription.loadData(it, "text/html", "utf-8")
            binding.firstProductDescription.show()
        }
    }
}
