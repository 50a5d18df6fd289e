/*
 * Builds a PollutionDataSnapshot from a pollution result DTO. Each column is matched by title
 * against compLimits, falling back to defaultLimits, and its reading is taken from the data map by
 * the column's field key. Columns that match neither are left out. Afterwards the measurement date
 * is parsed with the shared formatter and the station name is copied.
 */
package pollution4

import app.pollution2.PollutionData
import app.pollution2.PollutionDataSnapshot
import com.obrevik.pollution.network.dto.PollutionDataDto
import com.obrevik.pollution.network.dto.PollutionResultDto
import com.squareup.moshi.Moshi
import java.text.SimpleDateFormat
import java.util.Locale

object PollutionMapper {
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.US)

    fun PollutionResultDto.toPollutionResult(): PollutionDataSnapshot {
        val data = mutableListOf<PollutionData>()

        val moshi = Moshi.Builder().build()
        val pollutionAdapter = moshi.adapter(PollutionDataDto::class.java)


        columns.forEach { column ->

            if (compLimits.contains(column.title)) {
                // The reading may already be a PollutionDataDto or a raw JSON value that the
                // adapter decodes; a string or a missing key yields a null value instead of an
                // error.
                data.add(
                    PollutionData(
                        type = column.title,
                        value = (if (this@toPollutionResult.data.containsKey(column.field)) this@toPollutionResult.data[column.field] else null).let { rawValue ->
                            when (rawValue) {
                                is PollutionDataDto -> rawValue.value
                                is String -> null
                                null -> null
                                else -> pollutionAdapter.fromJsonValue(rawValue)?.value
                            }
                        },
                        valueLimitList = compLimits[column.title]?.limits!!
                    )
                )
                return@forEach
            }

            // Without its own limits, a column is kept only when defaultLimits is non-empty;
            // otherwise it is dropped from the snapshot.
            if (defaultLimits.isNotEmpty()) {
                data.add(
                    PollutionData(
                        type = column.title,
                        value = ((if (this@toPollutionResult.data.containsKey(column.field)) this@toPollutionResult.data[column.field] else null).let { rawValue ->
                            when (rawValue) {
                                is PollutionDataDto -> rawValue.value
                                is String -> null
                                null -> null
                                else -> pollutionAdapter.fromJsonValue(rawValue)?.value
                            }
                        }),
                        valueLimitList = defaultLimits
                    )
                )
                return@forEach
            }

        }

        // Throws ParseException when the text does not match yyyy.MM.dd HH:mm; nothing here
        // catches it.
        val date = dateFormat.parse(this.dateOfLastMeasurement)

        val result = PollutionDataSnapshot(list = data, measurementDate = date,
            stationName = this.stationInformation.stationName)

        return result
    }
}
