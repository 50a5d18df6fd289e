/*
 * Keeps a push module configuration in a private constructor property.
 */
package app.push2

import com.obrevik.push.PushModule

class PushConfigHolder(private val configuration: PushModule.PushConfiguration)
