package com.obrevik.galbenix.network.dto

import com.squareup.moshi.JsonClass

/**
 * Parametri operativi della zona, restituiti nella chiave `zoneParams`.
 *
 * L'annotazione [JsonClass] con `generateAdapter = true` abilita Moshi-codegen.
 *
 * `availableVehicleCategory`, `maxBillingCost` e `operation*ActualX` possono
 * arrivare `null` e sono quindi **nullable** qui.
 */
@JsonClass(generateAdapter = true)
data class ZoneParamsDto(
  val parkingOperatorName: String,
  val city: String,
  val zoneCodes: List<String>,
  val availableVehicleCategory: List<String>?,
  // Orari globali per tipo di giornata.
  val operationStartTimeWorkDay: String,
  val operationEndTimeWorkDay: String,
  val operationStartTimeFreeDay: String,
  val operationEndTimeFreeDay: String,
  val operationStartTimeHolidayDay: String,
  val operationEndTimeHolidayDay: String,
  // Limiti di acquisto.
  val minimumCost: Double,
  val minimumLength: Int,
  val maxParkingLength: Int,
  val maxBillingCost: Double?,
  val maxBillingLength: Int,
  // Orari effettivi per tipo di veicolo.
  val operationStartTimeActualMotor: String?,
  val operationEndTimeActualMotor: String?,
  val operationStartTimeActualCar: String?,
  val operationEndTimeActualCar: String?,
  val operationStartTimeActualVan: String?,
  val operationEndTimeActualVan: String?,
  val operationStartTimeActualBus: String?,
  val operationEndTimeActualBus: String?,
  val operationStartTimeActualTruck: String?,
  val operationEndTimeActualTruck: String?,
)
