/*
 * Throwable carrying a minimum width and height; minWidth 320 and minHeight 240 give the message
 * "320*240".
 */
package app.ui

class SizeException(val minWidth: Int, val minHeight: Int) : Throwable("$minWidth*$minHeight")
