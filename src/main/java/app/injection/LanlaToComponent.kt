/*
 * Contract for a component bound to a LanlaToModule that exposes a navigation callback.
 */
package app.injection

import com.obrevik.lanlato.LanlaToModule
import di.ResultCallback

public interface LanlaToComponent {

    public fun bindModule(module: LanlaToModule)

    public val navigator: ResultCallback


}
