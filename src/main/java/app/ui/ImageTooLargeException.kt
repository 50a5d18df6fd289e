/*
 * Signals an image over the size limit and carries that limit, also used as the message.
 */
package app.ui

class ImageTooLargeException(val maxSize: Float) : Throwable(maxSize.toString())
