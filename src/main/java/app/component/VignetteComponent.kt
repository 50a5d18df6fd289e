/*
 * Gathers in one interface the injection targets of the vignette feature, covering screens from
 * several packages and the module object itself.
 */
package app.component

import app.injection.field.UnsuccessfulPurchaseFragment
import app.lannebex.ValidVignetteListFragment
import app.vignette.list.VignetteListFragment
import app.vignette.purchase.SuccessfulPurchaseFragment
import app.vignette.start.VignetteStartFragment
import app.vignette.typelist.TypeListFragment
import billing.di.VignettePurchaseSummaryFragment
import com.obrevik.nmfrvignette.NmfrVignetteModule
import elsaza.ElsaZaFragment
import vignette.ui.VignetteDetailsFragment
import vignette2.OverviewFragment

/**
 * Entry point that injects NmfrVignetteModule and the screens of the vignette module.
 */
interface VignetteComponent {

    /**
     * Kotlin picks the overload by the argument's static type. A fragment not listed here, or one
     * passed as a supertype such as Fragment, matches none of them and will not compile, so each
     * new screen needs its own entry.
     */
    fun inject(vignetteModule: NmfrVignetteModule)

    fun inject(fragment: VignetteStartFragment)

    fun inject(fragment: OverviewFragment)

    fun inject(fragment: VignetteListFragment)

    fun inject(fragment: TypeListFragment)

    fun inject(fragment: VignettePurchaseSummaryFragment)

    fun inject(fragment: ElsaZaFragment)

    fun inject(fragment: SuccessfulPurchaseFragment)

    fun inject(fragment: UnsuccessfulPurchaseFragment)

    fun inject(fragment: VignetteDetailsFragment)

    fun inject(fragment: ValidVignetteListFragment)
}
