/*
 * Maps zone parameter DTO to ZoneParams. Operator, city, codes, day schedules and cost and length
 * limits are copied as they are, vehicle categories are parsed through VehicleTypeParser, and the
 * per-vehicle actual operation times are parsed into dates.
 */
package parking.mapper

import app.ui.parseDate
import com.obrevik.galbenix.network.dto.ZoneParamsDto
import parking6.ZoneParams
import parking6.VehicleTypeParser

fun ZoneParamsDto.toDomain(): ZoneParams =
    ZoneParams(
        parkingOperatorName = parkingOperatorName,
        city = city,
        zoneCodes = zoneCodes,
        availableVehicleCategory = availableVehicleCategory?.map { VehicleTypeParser.parse(it) },

        operationStartTimeWorkDay = operationStartTimeWorkDay,
        operationEndTimeWorkDay = operationEndTimeWorkDay,
        operationStartTimeFreeDay = operationStartTimeFreeDay,
        operationEndTimeFreeDay = operationEndTimeFreeDay,
        operationStartTimeHolidayDay = operationStartTimeHolidayDay,
        operationEndTimeHolidayDay = operationEndTimeHolidayDay,

        minimumCost = minimumCost,
        minimumLength = minimumLength,
        maxParkingLength = maxParkingLength,
        maxBillingCost = maxBillingCost,
        maxBillingLength = maxBillingLength,

        operationStartTimeActualMotor = operationStartTimeActualMotor?.let { parseDate(it) },
        operationEndTimeActualMotor = operationEndTimeActualMotor?.let { parseDate(it) },
        operationStartTimeActualCar = operationStartTimeActualCar?.let { parseDate(it) },
        operationEndTimeActualCar = operationEndTimeActualCar?.let { parseDate(it) },
        operationStartTimeActualVan = operationStartTimeActualVan?.let { parseDate(it) },
        operationEndTimeActualVan = operationEndTimeActualVan?.let { parseDate(it) },
        operationStartTimeActualBus = operationStartTimeActualBus?.let { parseDate(it) },
        operationEndTimeActualBus = operationEndTimeActualBus?.let { parseDate(it) },
        operationStartTimeActualTruck = operationStartTimeActualTruck?.let { parseDate(it) },
        operationEndTimeActualTruck = operationEndTimeActualTruck?.let { parseDate(it) },
    )
