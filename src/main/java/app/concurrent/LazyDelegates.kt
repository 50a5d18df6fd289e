/*
 * Lets LazyValue and ValueHolder back a Kotlin delegated property, so each read calls invoke().
 */
package app.concurrent

import kotlin.reflect.KProperty

operator fun <T> LazyValue<out T>.getValue(thisRef: Any?, property: KProperty<*>): T = invoke()

operator fun <T> ValueHolder<out T>.getValue(thisRef: Any?, property: KProperty<*>): T = invoke()
