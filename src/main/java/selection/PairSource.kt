/*
 * Moves entries between indices and exposes a subject of index pairs.
 */
package selection

import io.reactivex.rxjava3.subjects.PublishSubject

interface PairSource {
    fun move(fromIndex: Int, toIndex: Int)
    fun createSource(): PublishSubject<Pair<Int, Int>>
}
