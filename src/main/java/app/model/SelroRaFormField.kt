/*
 * Describes one form field: what it shows, how it validates and what options it offers. Through
 * its superclass call it passes the field's guid, title, type, required flag, choices and dropdown
 * flag on to FieldDescriptorData.
 */
package app.model

import app.form.Choice
import app.form.FieldDescriptorData
import app.form.FieldGuid

/**
 * Because title defaults to label and fieldGuid to FieldGuid(name), a field built with only name,
 * type, value and label still fills every superclass argument; data-class equality also counts the
 * private fields.
 */
data class SelroRaFormField(
    val name: String,
    override val type: String,
    val value: List<String>,
    val label: String,
    val placeholder: String? = null,
    val maxLength: Int? = null,
    val isDisabled: Boolean = false,
    val isReadOnly: Boolean = false,
    val isRequired: Boolean = false,
    val min: Int? = null,
    val max: Int? = null,
    val step: Int? = null,
    val tooltip: String? = null,
    val prefixText: String? = null,
    val suffixText: String? = null,
    val isChecked: Boolean = false,
    private val isMultiple: Boolean = false,
    // Dropdown options
    val options: SelroRaFormOptions? = null,
    private val image: String? = null,
    val isVisible: Boolean = true,
    val isValid: Boolean = false,
    val errorMessage: String? = null,
    val fieldGuid: FieldGuid = FieldGuid(name),

    // FieldDescriptor properties
    override val title: String = label,
    override val choices: List<Choice>? = null,
    val isDropdown: Boolean = false,
) : FieldDescriptorData(fieldGuid.guid, title, type, isRequired, choices, isDropdown)
