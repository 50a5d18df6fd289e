/*
 * Limits media content size in bytes. When the limit is exceeded, it picks either a generic file
 * message or an image message, each formatted with the limit in megabytes.
 */
package validation3

import android.content.Context
import app.ui.R
import com.obrevik.common.domain.model.Media
import validation2.FieldError
import validation2.ValidatedFieldBuilder
import validation2.ValidationResult
import validation2.ValidationRule

class MaxFileSizeRule(
    private val contextProvider: () -> Context,
    private val maxSizeInBytes: Int,
    private val anyFile: Boolean,
) : ValidationRule<Media?> {
    override fun validate(input: Media?): ValidationResult {
        // Null media passes, so presence needs a separate rule.
        if (input == null) {
            return ValidationResult.Valid
        }

        // The comparison is strict, so content exactly maxSizeInBytes long fails.
        return if (input.content.size < maxSizeInBytes) {
            ValidationResult.Valid
        } else {
            // Integer division truncates: 5,242,880 gives 5, 1,500,000 gives 1, and any limit
            // under 1,048,576 shows 0.
            val maxSizeInMegaBytes = maxSizeInBytes / (1024 * 1024)
            val text = if (anyFile) {
                contextProvider().getString(R.string.errorMaxFileSizeAny, maxSizeInMegaBytes)
            } else {
                contextProvider().getString(R.string.errorImageTooLarge, maxSizeInMegaBytes)
            }
            ValidationResult.ValidationFailed(
                listOf(FieldError(text))
            )
        }
    }
}

/**
 * anyFile defaults to true, so the image wording appears only when false is passed.
 */
fun ValidatedFieldBuilder<Media?>.createMaxFileSizeRule(
    maxSizeInBytes: Int,
    anyFile: Boolean = true,
) = MaxFileSizeRule(contextProvider, maxSizeInBytes, anyFile)
