package account

import com.obrevik.budapest13.R

/** Layouts of the user screens. */
object LayoutIds {
    @JvmField val activationAppBar = R.layout.app_bar
    @JvmField val toolbar_default = R.layout.app_bar
    @JvmField val fragment_activation = R.layout.fragment_activation
    @JvmField val fragment_self_delete = R.layout.fragment_self_delete
    @JvmField val fragment_self_delete_completed = R.layout.fragment_self_delete_completed
}
