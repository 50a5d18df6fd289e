/*
 * Builder shortcut for MinLengthRule, where fields are required unless isRequired is false.
 */
package validation3

import validation2.ValidatedFieldBuilder

fun ValidatedFieldBuilder<String>.minLength(minimumLength: Int, isRequired: Boolean = true) = MinLengthRule(contextProvider, minimumLength, isRequired)
