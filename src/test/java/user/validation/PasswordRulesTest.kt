package user.validation

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import validation2.ValidatedFieldBuilder
import validation2.ValidationResult
import validation3.createPasswordRules
import validation3.EmailRule

/** The password and e-mail rules of the registration and password forms. */
@RunWith(RobolectricTestRunner::class)
class PasswordRulesTest {
    private val fields = ValidatedFieldBuilder<String> { RuntimeEnvironment.getApplication() }

    private fun errors(result: ValidationResult) =
        (result as? ValidationResult.ValidationFailed)?.errors?.map { it.message } ?: emptyList()

    @Test
    fun aPasswordWithoutDigitAndCapitalGetsBothMessages() {
        assertEquals(
            listOf("The password must contain a digit", "The password must contain an uppercase letter"),
            errors(fields.createPasswordRules().validate("lowercase"))
        )
        assertEquals(ValidationResult.Valid, fields.createPasswordRules().validate("Secret123"))
    }

    @Test
    fun anAddressWithoutDomainIsRefused() {
        assertEquals(listOf("Please enter a valid e-mail address"), errors(EmailRule(fields.contextProvider).validate("vera@")))
    }
}
