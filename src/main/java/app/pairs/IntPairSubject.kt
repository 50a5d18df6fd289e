/*
 * Pushes each move as an (old, new) pair into one PublishSubject returned by createSource, so
 * subscribers see only later moves.
 */
package app.pairs

import io.reactivex.rxjava3.subjects.PublishSubject
import selection.PairSource

class IntPairSubject : PairSource {
    private val subject = PublishSubject.create<Pair<Int, Int>>()

    override fun move(oldPosition: Int, newPosition: Int) {
        subject.onNext(Pair(oldPosition, newPosition))
    }

    override fun createSource(): PublishSubject<Pair<Int, Int>> {
       return subject
    }
}
