package app.events.factory

import an.ImpressumNavigator
import app.impressum.ImpressumFragment
import app.impressum.ImpressumInjector
import app.impressum2.ImpressumScope

/** Builds the impressum module's component: the screen gets the configuration and a navigator. */
class DaggerImpressumComponent private constructor() {
    private var scope: ImpressumScope? = null

    fun scope(scope: ImpressumScope) = apply { this.scope = scope }

    fun build() = Component(checkNotNull(scope))

    class Component(private val scope: ImpressumScope) {
        fun impressumComponent() = this

        fun inject(fragment: ImpressumFragment) {
            ImpressumInjector.injectModule(fragment, scope.configuration)
            ImpressumInjector.injectSheet(fragment, ImpressumNavigator(scope.impressumModuleNavigator))
        }
    }

    companion object {
        fun builder() = DaggerImpressumComponent()
    }
}
