package account

import com.obrevik.budapest13.R

/** Layouts of the user screens. */
object LayoutIds {
    @JvmField val activationAppBar = R.layout.app_bar
    @JvmField val toolbar_default = R.layout.app_bar
    @JvmField val fragment_activation = R.layout.fragment_activation
    @JvmField val fragment_self_delete = R.layout.fragment_self_delete
    @JvmField val fragment_self_delete_completed = R.layout.fragment_self_delete_completed
    @JvmField val actionPanel = R.layout.action_panel
    @JvmField val card_button_text_image = R.layout.card_button_text_image
    @JvmField val card_scroll = R.layout.card_scroll
    @JvmField val card_webview = R.layout.card_webview
    @JvmField val checkForm = R.layout.check_form
    @JvmField val container = R.layout.container
    @JvmField val coordinator = R.layout.coordinator
    @JvmField val image = R.layout.image
    @JvmField val multiFieldForm = R.layout.multi_field_form
    @JvmField val textForm = R.layout.text_form
    @JvmField val appBar = R.layout.app_bar
    @JvmField val app_bar_no_background = R.layout.app_bar
    @JvmField val dialogListItem = R.layout.user_dialog_list_item
    @JvmField val profileAppBar = R.layout.user_profile_app_bar
    @JvmField val suggestion = R.layout.user_suggestion
}
