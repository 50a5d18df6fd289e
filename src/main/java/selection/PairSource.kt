package selection

import a60.b_2

interface PairSource {
    fun move(fromIndex: Int, toIndex: Int)
    fun createSource(): b_2<Pair<Int, Int>>
}
