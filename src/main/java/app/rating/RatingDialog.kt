/*
 * Builds and immediately shows a rating dialog with the user's avatar or initials and a rating bar
 * preset to the given score. The submit button is enabled only while the bar shows at least 1. On
 * press, it passes selectedScore to the callback only if that score lies in 1..5. The rating bar
 * listener keeps selectedScore and the button state in step.
 */
package app.rating

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import app.ui.NameFormatter
import app.ui.getColorCompat
import app.ui.getDrawableCompat
import app.ui.setVisible
import com.bumptech.glide.Glide
import com.obrevik.common.user.domain.model.Profile
import com.bumptech.glide.load.model.GlideUrl as AvatarUrl
import ratingmodule.Colors
import res.Drawables
import placelist.SortLabels
import ratingmodule.databinding.RatingDialogBinding

class RatingDialog(
        context: Context,
        score: Int,
        avatarUrl: AvatarUrl?,
        profile: Profile,
        positiveButtonFunction: (Int) -> Unit
) {
    /**
     * Starts at zero, which the submit check rejects until a rating is set.
     */
    private var selectedScore: Int = 0
    private var binding: RatingDialogBinding? = null

    init {
        binding = RatingDialogBinding.inflate(LayoutInflater.from(context))

        binding?.let {
            val layout = it

            // Initials are shown only when there is no avatar URL.
            val isImagePlaceholderVisible = avatarUrl == null
            layout.initials.setVisible(isImagePlaceholderVisible)
            layout.initials.text = NameFormatter.formatProfileInitials(context.resources, profile)

            Glide.with(context)
                    .load(avatarUrl)
                    .placeholder(context.getDrawableCompat(Drawables.avatarPlaceholder))
                    .circleCrop()
                    .into(layout.avatar)

            layout.ratingBar.rating = score.toFloat()
            // The score is read back from the bar, not from the argument, so it matches what the
            // bar actually accepted.
            selectedScore = layout.ratingBar.rating.toInt()
            val alertDialog = AlertDialog.Builder(context)
                    .setView(layout.root)
                    .setPositiveButton(context.getString(SortLabels.submit_rating)) { _, _ ->
                        if (selectedScore in 1..5) {
                            positiveButtonFunction.invoke(selectedScore)
                        }
                    }
                    .create()
            alertDialog.show()

            // The positive button exists only after show(), so it is looked up and set up here
            // rather than on the builder.
            val button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            // This matches the button to the preset score. A score of 0 leaves it disabled until
            // the user picks a rating.
            if (selectedScore >= 1) enableButton(context, button) else disableButton(button)
            layout.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
                when {
                    // A rating of 0.5 is below 1 and keeps the button disabled; toInt would also
                    // turn it into 0.
                    rating >= 1 -> enableButton(context, button)
                    else -> disableButton(button)
                }
                // Fractional ratings are truncated, for example 3.5 becomes 3.
                selectedScore = rating.toInt()
            }
        }
    }

    private fun disableButton(button: Button) {
        button.isEnabled = false
        // The gray text marks the button as unavailable alongside isEnabled.
        button.setTextColor(Color.GRAY)
    }

    private fun enableButton(context: Context, button: Button) {
        button.isEnabled = true
        button.setTextColor(context.getColorCompat(Colors.enabled_button))
    }
}
