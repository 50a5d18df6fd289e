/*
 * Extension that returns a PhoneNumberRule built from the builder's context provider.
 */
package validation3

import validation2.ValidatedFieldBuilder

fun ValidatedFieldBuilder<String>.createTextCountRule() = PhoneNumberRule(contextProvider)
