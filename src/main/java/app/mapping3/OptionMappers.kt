/*
 * Convert option DTOs into form option models: a grouped options DTO maps its chooser option and
 * each group, and each group maps its own options. A null value becomes an empty string, and a
 * null disabled flag means enabled.
 */
package app.mapping3

import app.model.SelroRaFormOption
import app.model.SelroRaFormOptionGroup
import app.model.SelroRaFormOptions
import com.obrevik.selrora.network.dto.OptionDto
import com.obrevik.selrora.network.dto.OptionGroupDto
import com.obrevik.selrora.network.dto.OptionsDto

// ---- Options ----

public fun OptionDto.toOption(): SelroRaFormOption = SelroRaFormOption(
    name = name,
    value = value.orEmpty(),
    isDisabled = isDisabled ?: false
)

public fun OptionsDto.toOptions(): SelroRaFormOptions = SelroRaFormOptions(
    optionGroupChoose = optionGroupChoose.toOption(),
    optionGroups = optionGroups.map { it.toOptionGroup() }
)

public fun OptionGroupDto.toOptionGroup(): SelroRaFormOptionGroup = SelroRaFormOptionGroup(
    optionGroupLabel = optionGroupLabel,
    options = options.map { it.toOption() }
)
