/*
 * Callback interface that receives a code reader fragment event.
 */
package providers

import app.coupon.reader.CodeReaderFragment

interface EventListener{
    fun onEvent(fragment: CodeReaderFragment)
}
