/*
 * Extension that wraps a non-null receiver in Some and returns None for null.
 */
package option

fun <T> T.toOption(): Option<T> = if (this != null) Some(this) else None
