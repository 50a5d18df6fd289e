package app.pairs

import a60.b_2
import selection.PairSource

/**
 * Every call to move emits one (oldPosition, newPosition) pair, and createSource always returns
 * this same shared subject.
 */
class IntPairSubject : PairSource {
    private val subject = b_2.c<Pair<Int, Int>>()

    override fun move(oldPosition: Int, newPosition: Int) {
        subject.onNext(Pair(oldPosition, newPosition))
    }

    override fun createSource(): b_2<Pair<Int, Int>> {
       return subject
    }
}
