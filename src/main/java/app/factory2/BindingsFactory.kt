/*
 * Adds to x0_2 a getBindings method that returns an l.
 */
package app.factory2

import e70.x0_2
import u70.l

interface BindingsFactory : x0_2 {

    fun getBindings(): l
}
