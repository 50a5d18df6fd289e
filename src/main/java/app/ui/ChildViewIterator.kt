package app.ui

import android.view.View
import android.view.ViewGroup

/**
 * Provides iteration over the child views of a [ViewGroup].
 *
 * This iterator allows sequential access to each child [View] within the given group.
 *
 * @param viewGroup The [ViewGroup] whose child views should be iterated over.
 */
class ChildViewIterator(private val viewGroup: ViewGroup) : Iterator<View> {
    private var position = 0

    /**
     * No bounds check here; calling next() past the end returns whatever getChildAt gives for that
     * index.
     */
    override fun next(): View = viewGroup.getChildAt(position++)

    /**
     * Reads childCount on every call, so children added or removed during iteration change the
     * end.
     */
    override fun hasNext(): Boolean = viewGroup.childCount > position
}
