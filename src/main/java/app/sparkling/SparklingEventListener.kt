/*
 * Declares a single callback that receives a DownloadHceFragment as its event.
 */
package app.sparkling

import ui.downloadhce.DownloadHceFragment

interface SparklingEventListener {

    fun dispatch(event: DownloadHceFragment)
}
