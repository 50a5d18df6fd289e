/*
 * Shared helpers that combine rule results into one ValidationResult, convert between results and
 * error lists, and show errors on a TextInputLayout. Results are combined by concatenating their
 * error lists in rule order, so an empty total means Valid.
 */
package validation2

import com.google.android.material.textfield.TextInputLayout

/**
 * Runs every rule and merges their errors in order. Example: Valid, Failed([a]) and Failed([b])
 * give Failed([a, b]). reduce needs at least one rule and throws on an empty list.
 */
fun <T : Any?> evaluateRules(
    ruleList: List<ValidationRule<T>>,
    value: T
): ValidationResult {
    return ruleList.asSequence()
        .map { rule -> rule.validate(value) }
        .reduce { acc, validationResult -> toResult(acc.toErrorList() + validationResult.toErrorList()) }
}

/**
 * A non-empty list shows all messages joined by newlines; an empty list turns the error display
 * off.
 */
fun showErrors(textInputLayout: TextInputLayout, messages: List<FieldError>) {
    if (messages.isNotEmpty()) {
        textInputLayout.isErrorEnabled = true
        textInputLayout.error = messages.joinMessages()
    } else {
        textInputLayout.isErrorEnabled = false
        textInputLayout.error = null
    }
}

fun ValidationResult.toErrorList() =
    when (this) {
        ValidationResult.Valid -> emptyList()
        is ValidationResult.ValidationFailed -> errors
    }

// Valid as soon as one rule passes; otherwise the errors of all rules are combined
fun <T : Any?> firstError(
    ruleList: List<ValidationRule<T>>,
    value: T
): ValidationResult {
    // The sequence is lazy, so find stops at the first Valid. The reduce path then runs every rule
    // again from the start.
    val sequence = ruleList.asSequence()
        .map { rule -> rule.validate(value) }
    return sequence.find { it == ValidationResult.Valid } ?:
            sequence.reduce { acc, validationResult -> toResult(acc.toErrorList() + validationResult.toErrorList()) }
}

/**
 * An empty list maps to the Valid singleton.
 */
fun toResult(errorList: List<FieldError>) = when {
    errorList.isNotEmpty() -> ValidationResult.ValidationFailed(errorList)
    else -> ValidationResult.Valid
}


fun List<FieldError>.joinMessages() = joinToString("\n") { error -> error.message }
