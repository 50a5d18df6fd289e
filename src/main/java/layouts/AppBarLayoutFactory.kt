package layouts

import com.obrevik.budapest13.R

/** Layouts that the card service's form views inflate one by one. */
object AppBarLayoutFactory {
    val radioButtonLayout = R.layout.selrora_form_radio_item
}
