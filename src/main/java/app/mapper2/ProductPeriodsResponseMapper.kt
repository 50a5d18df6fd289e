/*
 * Converts a periods response DTO into the model. The end-of-period string is parsed with
 * parseDate, and each period is mapped through PeriodMapper, keeping its order.
 */
package app.mapper2

import app.billing2.ProductPeriodsResponse
import app.mapper2.PeriodMapper.toPeriod
import app.ui.parseDate
import com.obrevik.teldetec.network.dto.ProductPeriodsResponseDto

object ProductPeriodsResponseMapper {
    fun ProductPeriodsResponseDto.toProductPeriodsResponse(): ProductPeriodsResponse {
        return ProductPeriodsResponse(
            endOfPeriod = parseDate(endOfPeriod),
            periods = periods.map { it.toPeriod() }
        )
    }

    /**
     * Java-facing map entry that delegates to the extension.
     */
    @JvmName("map") fun toProductPeriodsResponse(value: ProductPeriodsResponseDto): ProductPeriodsResponse = value.toProductPeriodsResponse()
}
