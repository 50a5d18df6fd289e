package app.ui

import androidx.fragment.app.Fragment

/** Builds the fragment's view again: detaching and attaching it runs onCreateView and onViewCreated anew. */
fun Fragment.refreshView() {
    parentFragmentManager.beginTransaction().detach(this).attach(this).commit()
}
