/*
 * Turns a form field DTO into a SelroRaFormField, filling defaults for absent flags and decoding
 * the untyped value and options payloads with Moshi. The value always ends up as a list of
 * strings. Options are tried first as an OptionsDto, then as a flat option list, and otherwise
 * become null.
 */
package app.mapping3

import app.model.SelroRaFormField
import app.model.SelroRaFormOptionGroup
import app.model.SelroRaFormOptions
import com.obrevik.selrora.network.dto.FieldDto
import com.obrevik.selrora.network.dto.OptionDto
import com.obrevik.selrora.network.dto.OptionsDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun FieldDto.toFormField() = SelroRaFormField(
    name = name,
    type = toFieldType(type, isMultiple == true),
    value = if (isMultiple == true) {
        // For multiple fields the raw value must decode as a JSON array of strings; a null result
        // trips the non-null assertion, and nothing here catches a decode failure.
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
            .fromJsonValue(value)!!
    } else {
        // A single value is wrapped in a one-element list, and a non-string value makes the cast
        // throw. When the value is null, a checkbox defaults to "on" and any other type to an
        // empty string, e.g. a null checkbox value gives listOf("on").
        listOf(value as String? ?: if (type == "checkbox") "on" else "")
    },
    label = label ?: name,
    placeholder = placeholder,
    maxLength = maxLength,
    isDisabled = isDisabled ?: false,
    isReadOnly = isReadOnly ?: false,
    isRequired = isRequired ?: false,
    min = min,
    max = max,
    step = step,
    tooltip = tooltip,
    prefixText = prefixText,
    suffixText = suffixText,
    isChecked = isChecked ?: false,
    isMultiple = isMultiple ?: false,
    options = options?.let { options ->
        val optionsAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(OptionsDto::class.java)
        try {
            optionsAdapter.fromJsonValue(options)!!
                .toOptions()
        } catch (ex1: Exception) {
            // Fall back to a plain option list wrapped in a single group
            val optionListAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter<List<OptionDto>>(
                    Types.newParameterizedType(
                        List::class.java, OptionDto::class.java
                    )
                )
            // If the flat-list decode also fails, options become null instead of failing the whole
            // field.
            try {
                val options1 = optionListAdapter.fromJsonValue(options)!!
                // The flat list is wrapped as one group, passing null as the first argument of
                // both SelroRaFormOptions and that single SelroRaFormOptionGroup.
                SelroRaFormOptions(
                    null,
                    listOf(
                        SelroRaFormOptionGroup(
                            null,
                            options1.map { it.toOption() }
                        )
                    )
                )
            } catch (ex2: Exception) {
                null
            }
        }
    },
    image = image,
    isVisible = isVisible ?: true,
    isValid = isValid ?: false,
    errorMessage = errorMessage,
)
