/*
 * Builds a BindingsFactory from a given l value through create.
 */
package app.factory2

import u70.l

interface BindingsFactoryProvider {

    fun create(bindings: l): BindingsFactory
}
