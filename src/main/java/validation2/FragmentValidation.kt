/*
 * Builds a fragment's ValidationGroup; the fragment's context is read lazily and must be attached
 * at that time.
 */
package validation2

import androidx.fragment.app.Fragment

inline fun Fragment.createValidator(
    buildLogic: ValidationBuilder.() -> Unit
): ValidationGroup {
    val builder = ValidationBuilder { context!! }
    buildLogic(builder)
    return builder.build()
}
