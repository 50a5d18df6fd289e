package app.dashboard.shortcut

import android.content.Context
import citycard.ui2.CityCardPresenter

/**
 * Factory class responsible for creating instances of [ShortcutView].
 *
 * This class encapsulates the logic for instantiating the view that represents
 * the CityCard shortcut in the dashboard. It passes the presenter to each
 * created view.
 *
 * @property presenter The state management and business logic handler
 */
class ShortcutViewFactory(
    private val presenter: CityCardPresenter
) {
    /**
     * Creates a new [ShortcutView] instance.
     *
     * @param context The Android context used to inflate the view.
     * @return A new instance of [ShortcutView] ready to be attached to the hierarchy.
     */
    fun createView(context: Context): ShortcutView = ShortcutView(context, presenter)
}
