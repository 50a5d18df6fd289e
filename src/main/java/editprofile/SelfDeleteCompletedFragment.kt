/*
 * Final screen after a self-deletion. It is injected from the profile feature component, and both
 * its action button and each read of isEnabled call the presenter's navigateHome, so every exit
 * from this screen leads home.
 */
package editprofile

import account.DrawableIds
import account.LayoutIds
import account.StringRes
import account.ViewIds
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseAppBarFragment
import app.ui.Toggleable
import app.ui.getDrawableCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.user.UserModule
import databinding.FragmentSelfDeleteCompletedBinding
import javax.inject.Inject
import user.profile2.SelfDeletePresenter

class SelfDeleteCompletedFragment : BaseAppBarFragment(), Toggleable {

    @Inject
    lateinit var presenter: SelfDeletePresenter
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSelfDeleteCompletedBinding =
        FragmentSelfDeleteCompletedBinding::inflate
    override val binding: FragmentSelfDeleteCompletedBinding
        get() = viewBinding as FragmentSelfDeleteCompletedBinding

    override fun isAppBarSupported() = true

    override fun onInitialized() {
        UserModule.instance
            .component
            .profileFeatureInjector()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The action button uses the same presenter call that isEnabled makes.
        binding.actionButton.setOnClickListener { presenter.navigateHome() }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(LayoutIds.toolbar_default, parent) {
            it.findViewById<MaterialToolbar>(ViewIds.toolbar).apply {
                title = context.getString(StringRes.self_delete_title)
                navigationIcon = parent.context.getDrawableCompat(DrawableIds.ic_back)
            }
        }
    }

    /**
     * Each read calls navigateHome as a side effect and always returns true.
     */
    override val isEnabled: Boolean get() {
        presenter.navigateHome()
        return true
    }
}
