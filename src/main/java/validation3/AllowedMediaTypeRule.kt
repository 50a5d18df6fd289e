/*
 * Validation rule that accepts media whose content type is JPEG, GIF or PNG, and also PDF when
 * enabled. The builder helper creates it with the builder's context provider.
 */
package validation3

import android.content.Context
import app.ui.R
import com.obrevik.common.domain.model.Media
import validation2.FieldError
import validation2.ValidatedFieldBuilder
import validation2.ValidationResult
import validation2.ValidationRule

class AllowedMediaTypeRule(
    private val contextProvider: () -> Context,
    private val isPdfAllowed: Boolean,
) : ValidationRule<Media?> {
    /**
     * Types are compared by exact string equality, so "IMAGE/PNG" or a type with extra parameters
     * fails.
     */
    private val allowedTypes = listOf("image/jpeg", "image/gif", "image/png")

    override fun validate(input: Media?): ValidationResult {
        // Null media passes, so requiring a file takes a separate rule.
        if (input == null) {
            return ValidationResult.Valid
        }

        return if (allowedTypes.contains(input.contentType) || (isPdfAllowed && input.contentType == "application/pdf")) {
            ValidationResult.Valid
        } else {
            ValidationResult.ValidationFailed(
                listOf(FieldError(contextProvider().getString(R.string.errorNotSupportedImageType)))
            )
        }
    }
}

/**
 * PDF is rejected unless the caller passes true.
 */
fun ValidatedFieldBuilder<Media?>.createAllowedMediaTypeRule(
    isPdfAllowed: Boolean = false,
) = AllowedMediaTypeRule(contextProvider, isPdfAllowed)
