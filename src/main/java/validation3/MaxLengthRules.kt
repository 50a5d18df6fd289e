/*
 * Builder shortcut creating a MaxLengthRule with the builder's context provider.
 */
package validation3

import validation2.ValidatedFieldBuilder

fun ValidatedFieldBuilder<String>.maxLength(maximumLength: Int) = MaxLengthRule(contextProvider, maximumLength)
