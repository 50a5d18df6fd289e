package survey

import com.obrevik.budapest13.R

/** Resource ids of the survey screens, read by the survey code under these names. */
object SurveyIds {
    @JvmField val divider = R.id.divider
    @JvmField val imageView = R.id.imageView
    @JvmField val body_layout = R.id.body_layout
    @JvmField val title_text = R.id.title_text
    @JvmField val subtitle_text = R.id.subtitle_text
    @JvmField val scroll_view = R.id.scroll_view
    @JvmField val action_button = R.id.action_button
    @JvmField val price_text = R.id.price_text
    @JvmField val chip = R.id.chip
    @JvmField val detail_scroll_view = R.id.detail_scroll_view
    @JvmField val footer_text = R.id.footer_text
    @JvmField val inputEditText = R.id.inputEditText
    @JvmField val autoCompleteField = R.id.autoCompleteField
    @JvmField val content_layout = R.id.content_layout
    @JvmField val list_layout = R.id.list_layout
    @JvmField val list_title_text = R.id.list_title_text
    @JvmField val list_footer_text = R.id.list_footer_text
    @JvmField val toolbar = R.id.toolbar
    @JvmField val dialogItemText = android.R.id.text1
    @JvmField val actionButton = R.id.actionButton
    @JvmField val iconView = R.id.iconView
    @JvmField val labelText = R.id.labelText
    @JvmField val barrier = R.id.barrier
    @JvmField val chip_title_text = R.id.chip_title_text
    @JvmField val chip_subtitle_text = R.id.chip_subtitle_text
    @JvmField val row_chip = R.id.row_chip
    @JvmField val icon_start = R.id.icon_start
    @JvmField val icon_middle = R.id.icon_middle
    @JvmField val icon_end = R.id.icon_end
    @JvmField val label = R.id.label
    @JvmField val left_layout = R.id.left_layout
    @JvmField val titleText = R.id.titleText
    @JvmField val valueText = R.id.valueText
    @JvmField val radioGroup = R.id.radioGroup
    @JvmField val radioLabelText = R.id.radioLabelText
    @JvmField val empty_text = R.id.empty_text
    @JvmField val empty_view = R.id.empty_view
    @JvmField val coordinatorLayout = R.id.coordinatorLayout
    @JvmField val recycler_view = R.id.recycler_view
}

object SurveyConstants {
    @JvmField val details = R.layout.survey_details
    @JvmField val text_input = R.layout.survey_text_input
    @JvmField val dropdown_field = R.layout.survey_dropdown_field
    @JvmField val scroll_list = R.layout.survey_scroll_list
    @JvmField val appBarLayout = R.layout.survey_app_bar
    @JvmField val choiceRadioButton = R.layout.survey_choice_radio_button
    @JvmField val dialogListItem = android.R.layout.simple_list_item_1
    @JvmField val button_row = R.layout.survey_button_row
    @JvmField val chip_row = R.layout.survey_chip_row
    @JvmField val label_row = R.layout.survey_label_row
    @JvmField val linear_row = R.layout.survey_linear_row
    @JvmField val radio_group = R.layout.survey_radio_group
    @JvmField val refresh_list = R.layout.survey_refresh_list
}

object SurveyStrings {
    @JvmField val anonymous = R.string.survey_anonymous
    @JvmField val named = R.string.survey_named
    @JvmField val anonymousType = R.string.survey_anonymous_type
    @JvmField val identifiedType = R.string.survey_identified_type
    @JvmField val anonymousInfo = R.string.survey_anonymous_info
    @JvmField val identifiedInfo = R.string.survey_identified_info
    @JvmField val fieldRequired = R.string.survey_field_required
    @JvmField val fileActionsTitle = R.string.survey_file_actions_title
    @JvmField val fileReadError = R.string.survey_file_read_error
    @JvmField val noFilePicker = R.string.survey_no_file_picker
    @JvmField val finishButton = R.string.survey_finish_button
    @JvmField val finishTitle = R.string.survey_finish_title
    @JvmField val questionsTitle = R.string.survey_questions_title
    /** The coupons tab, where a coupon's survey goes back to. */
    @JvmField val surveySuccess = R.string.menuItemCoupon
}

object SurveyDrawables {
    @JvmField val backIcon = R.drawable.survey_back
    @JvmField val pdfIcon = R.drawable.survey_pdf
}

object SurveyArrays {
    @JvmField val fileActions = R.array.survey_file_actions
}

object SurveyPlurals {
    @JvmField val uploadedFilesCount = R.plurals.survey_uploaded_files_count
}
