/*
 * A one-argument function from P to R that also offers a Boolean test on a P.
 */
package app.concurrent

interface PredicateStore<P, R> : Function1<P, R> {

    fun test(predicate: P): Boolean
}
