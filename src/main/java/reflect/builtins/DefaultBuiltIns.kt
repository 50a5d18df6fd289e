/*
 * A BuiltIns under a fixed module name, initialized at construction unless withInit is false, with
 * one shared instance created eagerly.
 */
package reflect.builtins

import app.concurrent.ModuleName

class DefaultBuiltIns(withInit: Boolean = true) : BuiltIns(ModuleName("DefaultBuiltIns")) {

    init {
        if (withInit) {
            initialize(false)
        }
    }

    companion object {
        private val sharedInstance = DefaultBuiltIns()

        @JvmStatic
        fun getSharedInstance(): DefaultBuiltIns = sharedInstance
    }
}
