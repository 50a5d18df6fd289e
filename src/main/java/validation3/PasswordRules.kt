/*
 * Password rules chain minLength(8), maxLength(50), then the digit, lowercase and uppercase rules,
 * handed to CompositeRule in that order.
 */
package validation3

import validation2.ValidatedFieldBuilder

fun ValidatedFieldBuilder<String>.createPasswordRules() =
    CompositeRule(
        minLength(8),
        maxLength(50),
        createPasswordDigitRule(),
        createLowercaseRule(),
        createUppercaseRule(),
    )
fun ValidatedFieldBuilder<String>.createNameRules() =
    CompositeRule2(
        minLength(10),
        maxLength(25),
        createTextCountRule(),
    )
