/*
 * Custom view showing a place's average score, the user's own score or a rate button, and an
 * avatar or initials. Each setter stores its value first, then redraws only while the binding
 * exists. Detaching drops the binding, so later assignments are kept but not shown.
 */
package com.obrevik.places.details.ui

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.obrevik.common.user.domain.model.Profile
import app.ui.NameFormatter
import app.ui.getDrawableCompat
import app.ui.setEnabledForAll
import app.ui.setOnClickListeners
import app.ui.setVisible
import places.databinding.RatingWidgetBinding
import com.bumptech.glide.load.model.GlideUrl as Avatar
import res.Drawables

internal class RatingWidget(
    context: Context,
    attrSet: AttributeSet,
) : ConstraintLayout(context, attrSet) {

    /**
     * The properties below start at null without running their setters, so the layout's defaults
     * show until each one is assigned.
     */
    private var binding: RatingWidgetBinding? = RatingWidgetBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    var avatarUrl: Avatar? = null
        set(value) {
            field = value

            val binding = binding ?: return
            Glide.with(context)
                .load(value)
                .placeholder(context.getDrawableCompat(Drawables.avatarPlaceholder))
                .circleCrop()
                .into(binding.avatar)
        }

    var currentScore: Float? = null
        set(value) {
            field = value

            val binding = binding ?: return

            // No score shows the not-rated-yet text, while any score shows the rating group with
            // one decimal, e.g. 3.46 becomes "3.5" in the default locale's format.
            binding.noRatingYetInfo.setVisible(value == null)
            binding.actualRatingGroup.setVisible(value != null)
            field?.let {
                binding.scoreText.text = "%.1f".format(it)
            }
        }

    var myScore: Int? = null
        set(value) {
            field = value

            val binding = binding ?: return

            // Zero counts as not rated: 0 or null shows the rate button, while 4 sets the bar to
            // 4.0 and shows the bar instead.
            val showRateButton = value == null || value == 0

            if (value != null) {
                binding.ratingBar.rating = value.toFloat()
            }

            binding.ratingBarGroup.setVisible(!showRateButton)
            binding.rateButton.setVisible(showRateButton)
        }

    fun updateProfile(resources: Resources, profile: Profile) {
        val binding = binding ?: return

        binding.profileInfo.apply {
            // Initials show only when avatarUrl is null at call time, so assign the avatar first.
            setVisible(avatarUrl == null)
            text = NameFormatter.formatProfileInitials(resources, profile)
        }
    }

    var rateButtonOnClickListener: ((View) -> Unit)? = null
        set(value) {
            field = value

            val binding = binding ?: return

            // The listener must be non-null while the view is bound; the same listener serves the
            // rating bar group and the rate button.
            binding.ratingBarGroup.setOnClickListeners(value!!)
            binding.rateButton.setOnClickListener {
                value(it)
            }
        }

    override fun onDetachedFromWindow() {
        binding = null
        super.onDetachedFromWindow()
    }

    /**
     * Only the rate button and the rating bar group change state; super is not called, and nothing
     * happens after detach.
     */
    override fun setEnabled(enabled: Boolean) {
        val binding = binding ?: return
        binding.rateButton.isEnabled = enabled

        binding.ratingBarGroup.setEnabledForAll(enabled)
    }

    fun disable() {
        isEnabled = false
    }

    fun enable() {
        isEnabled = true
    }
}
