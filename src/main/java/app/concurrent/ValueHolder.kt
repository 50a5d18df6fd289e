/*
 * A value supplier that is read by calling it, with no further members.
 */
package app.concurrent

interface ValueHolder<T> : Function0<T>
