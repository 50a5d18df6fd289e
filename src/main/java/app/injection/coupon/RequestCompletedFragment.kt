/*
 * Shows the completion screen after a coupon request. A done button and the isEnabled check both
 * send the user to the coupon tab through the injected presenter. The toolbar is built from the
 * shared detail app bar layout with a back icon. The binding getter casts the base class's
 * viewBinding to this screen's binding type.
 */
package app.injection.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.coupon.QuasaZo
import com.obrevik.coupon.databinding.FragmentCouponRequestCompletedBinding
import coupon.request.CouponRequestPresenter
import app.ui.BaseAppBarFragment
import app.ui.Toggleable
import app.ui.getDrawableCompat
import javax.inject.Inject
import com.obrevik.budapest13.R

class RequestCompletedFragment : BaseAppBarFragment(), Toggleable {
    /**
     * This must be injected before the done button is tapped or isEnabled is read; reading a
     * lateinit property earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: CouponRequestPresenter

    override fun onInitialized() {
        QuasaZo.instance.component.getSurveyStore().onRequest(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tap only calls the presenter, and the fragment keeps no local state to reset.
        binding.doneButton.setOnClickListener { onDoneClicked() }
    }

    private fun onDoneClicked() {
        presenter.openCouponTab()
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout = inflateAppBarLayout(
        R.layout.detail_app_bar,
        parent
    ) {
        it.findViewById<MaterialToolbar>(R.id.toolbar).apply {
            title = context.getString(R.string.s_coupons)
            navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_back)
        }
    }

    /**
     * backEnabled is never reassigned in this class, so this always yields true.
     */
    override val isFullscreen: Boolean
        get() = backEnabled


    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCouponRequestCompletedBinding =
        FragmentCouponRequestCompletedBinding::inflate

    /**
     * The cast holds only while bindingInflater builds this same binding type; any other type
     * would fail here with ClassCastException.
     */
    override val binding: FragmentCouponRequestCompletedBinding
        get() = viewBinding as FragmentCouponRequestCompletedBinding

    private var backEnabled = true

    // Back navigation is consumed by returning to the coupon tab.
    override val isEnabled: Boolean
        get() {
            // Every read of this property opens the coupon tab again and then reports true.
            presenter.openCouponTab()
            return true
        }
}
