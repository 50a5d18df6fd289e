/*
 * Abstract base for read-only collections whose elements are any non-null value.
 */
package app.collection

abstract class ItemCollection : Collection<Any>
