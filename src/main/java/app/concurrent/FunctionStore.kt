/*
 * Marks a one-argument function from P to R, adding no members.
 */
package app.concurrent

interface FunctionStore<P, R> : Function1<P, R>
