package selrora.di

import app.ui.DashboardItem
import com.obrevik.selrora.SelroRaModule
import teldarex.SelroRaCardViewModel
import selrora.details.SelroRaDetailsFragment
import selrora.enroll.form.EnrollComponent
import selrora.login.SelroRaLoginFragment
import ui.downloadhce.DownloadHceFragment

/** The card enrolment module's object graph, as its module and screens ask for it. */
interface SelroRaComponent {
    fun inject(module: SelroRaModule)

    /** The one card view model of the module, shared by the wallet tile and the module. */
    val cardViewModel: SelroRaCardViewModel

    val widgetComponent: WidgetComponent

    /** A new activation presenter for each call. */
    fun fragmentComponent(): FragmentComponent

    interface FragmentComponent {
        fun inject(fragment: DownloadHceFragment)
    }

    /** A new login view model for each call. */
    fun fragmentInjector(): LoginComponent

    interface LoginComponent {
        fun inject(fragment: SelroRaLoginFragment)
    }

    /** A new details view model for each call. */
    fun detailsComponent(): DetailsComponent

    interface DetailsComponent {
        fun inject(fragment: SelroRaDetailsFragment)
    }

    /** A new enrolment presenter for each call, shared by the screen and steps bound through it. */
    fun enrollComponent(): EnrollComponent

    interface WidgetComponent {
        /** A new dashboard shortcut on every call. */
        fun dashboardWidget(): DashboardItem
    }
}
