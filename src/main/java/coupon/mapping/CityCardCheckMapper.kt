package coupon.mapping

import app.coupon.model.ApprovalStatusParser
import app.coupon4.CityCardCheck
import com.obrevik.coupon.network.dto.CityCardCheckDto

/**
 * Maps a CityCardCheckDto coming from the network to the domain model.
 */
fun CityCardCheckDto.toDomain(): CityCardCheck =
  CityCardCheck(ApprovalStatusParser.parse(status))
