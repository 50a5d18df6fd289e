/*
 * Callback contract that receives a push module instance through accept.
 */
package app.push2

import com.obrevik.push.PushModule

interface PushModuleListener {

    fun accept(pushModule: PushModule)
}
