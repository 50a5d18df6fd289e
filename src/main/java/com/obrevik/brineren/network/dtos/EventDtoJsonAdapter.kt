/*
 * Converts between JSON objects with capitalized keys such as "NetEvent_Id" and EventDto
 * instances, in both directions, using Moshi. The constructor gets one Moshi adapter per value
 * type, and both fromJson and toJson share them. fromJson matches each incoming key against a
 * fixed options table and keeps the value in a nullable local. Once the object is closed, it
 * builds EventDto and fails if any required field never appeared. toJson writes the same 22 keys
 * back, always in a fixed order. NetVenue_Id is the only key that may be null or absent.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * The Moshi instance is used only during construction to fetch the adapters below and is not kept
 * as a field.
 */
class EventDtoJsonAdapter(
	moshi: Moshi
) : JsonAdapter<EventDto>() {
	/**
	 * selectName returns a key's position in this list, and the when branches in fromJson rely on
	 * those positions, so adding, removing or reordering a name means renumbering the branches;
	 * for example "Venue_Id" is index 4 and "Program_Id" is index 21.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("NetEvent_Id",
			"AlnoLor_Id", "ProgramGUID", "NetVenue_Id", "Venue_Id", "NetAudit_Id",
			"NameDisplay", "VenueName", "AuditName", "ShortDescription", "EventDateFrom",
			"TicketAvailable", "FavoriteCount", "WatchedCount", "IsFavorite", "IsWatched",
			"Rate", "ThumbURL", "Lat", "Lng", "EventDateTS", "Program_Id")
	/**
	 * One primitive Int adapter serves every non-null Int field; the third argument is a field
	 * name Moshi uses only in its own messages when looking up the adapter.
	 */
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
			"netEventId")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "programGuid")
	/**
	 * Int::class.javaObjectType asks for the boxed Integer adapter, which can read and write null,
	 * and only NetVenue_Id goes through it.
	 */
	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
			emptySet(), "netVenueId")
	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
			emptySet(), "isFavorite")
	/**
	 * Only EventDateTS is read as a Long; every other number is an Int.
	 */
	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
			"eventDateTS")

	/**
	 * The capacity 30 is exact: "GeneratedJsonAdapter(" is 21 characters, "EventDto" is 8 and ")"
	 * is 1.
	 */
	override fun toString(): String = buildString(30) {
			append("GeneratedJsonAdapter(").append("EventDto").append(')') }

	/**
	 * Each local starts as null, meaning "not seen yet"; if a key appears twice, the later value
	 * overwrites the earlier one, and the non-null checks happen only after the whole object has
	 * been read.
	 */
	override fun fromJson(reader: JsonReader): EventDto {
		var netEventId: Int? = null
		var alnoLorId: Int? = null
		var programGuid: String? = null
		var netVenueId: Int? = null
		var venueId: Int? = null
		var netAuditId: Int? = null
		var nameDisplay: String? = null
		var venueName: String? = null
		var auditName: String? = null
		var shortDescription: String? = null
		var dateFrom: String? = null
		var ticketAvailable: String? = null
		var favoriteCount: Int? = null
		var watchedCount: Int? = null
		var isFavorite: Boolean? = null
		var isWatched: Boolean? = null
		var rate: String? = null
		var thumbUrl: String? = null
		var latitude: String? = null
		var longitude: String? = null
		var eventDateTS: Long? = null
		var programId: Int? = null
		// The reader must be positioned at an object, so an array or a bare value fails here
		// before any field is read.
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// For required keys an explicit JSON null fails at once with unexpectedNull,
				// naming both the Kotlin property and the JSON key; this is separate from the key
				// being absent, which is reported only after the loop.
				0 -> {
					// NetEvent_Id
					netEventId = intAdapter.fromJson(reader) ?: throw unexpectedNull("netEventId",
							"NetEvent_Id", reader)
				}
				1 -> {
					// AlnoLor_Id
					alnoLorId = intAdapter.fromJson(reader) ?: throw unexpectedNull("alnoLorId",
							"AlnoLor_Id", reader)
				}
				2 -> {
					// ProgramGUID
					programGuid = stringAdapter.fromJson(reader) ?:
							throw unexpectedNull("programGuid", "ProgramGUID", reader)
				}
				// A null or absent NetVenue_Id both leave this local null, and that null is passed
				// straight to the constructor.
				3 -> {
					// NetVenue_Id
					netVenueId = nullableIntAdapter.fromJson(reader)
				}
				4 -> {
					// Venue_Id
					venueId = intAdapter.fromJson(reader) ?: throw unexpectedNull("venueId", "Venue_Id",
							reader)
				}
				5 -> {
					// NetAudit_Id
					netAuditId = intAdapter.fromJson(reader) ?: throw unexpectedNull("netAuditId",
							"NetAudit_Id", reader)
				}
				6 -> {
					// NameDisplay
					nameDisplay = stringAdapter.fromJson(reader) ?: throw unexpectedNull("nameDisplay",
							"NameDisplay", reader)
				}
				7 -> {
					// VenueName
					venueName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("venueName",
							"VenueName", reader)
				}
				8 -> {
					// AuditName
					auditName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("auditName",
							"AuditName", reader)
				}
				9 -> {
					// ShortDescription
					shortDescription = stringAdapter.fromJson(reader) ?: throw unexpectedNull("shortDescription",
							"ShortDescription", reader)
				}
				10 -> {
					// EventDateFrom
					dateFrom = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dateFrom",
							"EventDateFrom", reader)
				}
				11 -> {
					// TicketAvailable
					ticketAvailable = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ticketAvailable",
							"TicketAvailable", reader)
				}
				12 -> {
					// FavoriteCount
					favoriteCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("favoriteCount",
							"FavoriteCount", reader)
				}
				13 -> {
					// WatchedCount
					watchedCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("watchedCount",
							"WatchedCount", reader)
				}
				14 -> {
					// IsFavorite
					isFavorite = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isFavorite",
							"IsFavorite", reader)
				}
				15 -> {
					// IsWatched
					isWatched = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isWatched",
							"IsWatched", reader)
				}
				16 -> {
					// Rate
					rate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("rate", "Rate",
							reader)
				}
				17 -> {
					// ThumbURL
					thumbUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("thumbUrl",
							"ThumbURL", reader)
				}
				18 -> {
					// Lat
					latitude = stringAdapter.fromJson(reader) ?: throw unexpectedNull("latitude", "Lat",
							reader)
				}
				19 -> {
					// Lng
					longitude = stringAdapter.fromJson(reader) ?: throw unexpectedNull("longitude",
							"Lng", reader)
				}
				20 -> {
					// EventDateTS
					eventDateTS = longAdapter.fromJson(reader) ?: throw unexpectedNull("eventDateTS",
							"EventDateTS", reader)
				}
				21 -> {
					// Program_Id
					programId = intAdapter.fromJson(reader) ?: throw unexpectedNull("programId",
							"Program_Id", reader)
				}
				-1 -> {
					// Unknown property, skip it.
					reader.skipName()
					// skipName has consumed the unmatched key, so this consumes its value,
					// including any nested object or array, and the next hasNext call lands on the
					// following key.
					reader.skipValue()
				}
			}
		}
		// The closing brace is consumed before any missing-property check, so missingProperty
		// reports a reader path taken after the whole object.
		reader.endObject()
		// Every local except netVenueId must be non-null here; for example, an object with every
		// key except "Rate" throws missingProperty("rate", "Rate") once the arguments before rate
		// have been evaluated.
		return EventDto(
				netEventId = netEventId
						?: throw missingProperty("netEventId", "NetEvent_Id", reader),
				alnoLorId = alnoLorId
						?: throw missingProperty("alnoLorId", "AlnoLor_Id", reader),
				programGuid = programGuid
						?: throw missingProperty("programGuid", "ProgramGUID", reader),
				netVenueId = netVenueId,
				venueId = venueId ?: throw missingProperty("venueId", "Venue_Id", reader),
				netAuditId = netAuditId
						?: throw missingProperty("netAuditId", "NetAudit_Id", reader),
				nameDisplay = nameDisplay
						?: throw missingProperty("nameDisplay", "NameDisplay", reader),
				venueName = venueName
						?: throw missingProperty("venueName", "VenueName", reader),
				auditName = auditName
						?: throw missingProperty("auditName", "AuditName", reader),
				shortDescription = shortDescription
						?: throw missingProperty("shortDescription", "ShortDescription", reader),
				dateFrom = dateFrom
						?: throw missingProperty("dateFrom", "EventDateFrom", reader),
				ticketAvailable = ticketAvailable
						?: throw missingProperty("ticketAvailable", "TicketAvailable", reader),
				favoriteCount = favoriteCount
						?: throw missingProperty("favoriteCount", "FavoriteCount", reader),
				watchedCount = watchedCount
						?: throw missingProperty("watchedCount", "WatchedCount", reader),
				isFavorite = isFavorite
						?: throw missingProperty("isFavorite", "IsFavorite", reader),
				isWatched = isWatched
						?: throw missingProperty("isWatched", "IsWatched", reader),
				rate = rate ?: throw missingProperty("rate", "Rate", reader),
				thumbUrl = thumbUrl ?: throw missingProperty("thumbUrl", "ThumbURL", reader),
				latitude = latitude ?: throw missingProperty("latitude", "Lat", reader),
				longitude = longitude ?: throw missingProperty("longitude", "Lng", reader),
				eventDateTS = eventDateTS
						?: throw missingProperty("eventDateTS", "EventDateTS", reader),
				programId = programId
						?: throw missingProperty("programId", "Program_Id", reader)
				)
	}

	/**
	 * Fields are written in the order of these calls, which matches the options table, but
	 * fromJson does not depend on key order.
	 */
	override fun toJson(writer: JsonWriter, value_: EventDto?) {
		if (value_ == null) {
			// A null EventDto is rejected rather than written as JSON null; wrapping the adapter
			// with nullSafe() handles null before this method is reached.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("NetEvent_Id")
		intAdapter.toJson(writer, value_.netEventId)
		writer.name("AlnoLor_Id")
		intAdapter.toJson(writer, value_.alnoLorId)
		writer.name("ProgramGUID")
		stringAdapter.toJson(writer, value_.programGuid)
		writer.name("NetVenue_Id")
		// When netVenueId is null, the nullable adapter writes a JSON null, and whether the
		// "NetVenue_Id" name appears in the output depends on the writer's serializeNulls setting.
		nullableIntAdapter.toJson(writer, value_.netVenueId)
		writer.name("Venue_Id")
		intAdapter.toJson(writer, value_.venueId)
		writer.name("NetAudit_Id")
		intAdapter.toJson(writer, value_.netAuditId)
		writer.name("NameDisplay")
		stringAdapter.toJson(writer, value_.nameDisplay)
		writer.name("VenueName")
		stringAdapter.toJson(writer, value_.venueName)
		writer.name("AuditName")
		stringAdapter.toJson(writer, value_.auditName)
		writer.name("ShortDescription")
		stringAdapter.toJson(writer, value_.shortDescription)
		writer.name("EventDateFrom")
		stringAdapter.toJson(writer, value_.dateFrom)
		writer.name("TicketAvailable")
		stringAdapter.toJson(writer, value_.ticketAvailable)
		writer.name("FavoriteCount")
		intAdapter.toJson(writer, value_.favoriteCount)
		writer.name("WatchedCount")
		intAdapter.toJson(writer, value_.watchedCount)
		writer.name("IsFavorite")
		booleanAdapter.toJson(writer, value_.isFavorite)
		writer.name("IsWatched")
		booleanAdapter.toJson(writer, value_.isWatched)
		writer.name("Rate")
		stringAdapter.toJson(writer, value_.rate)
		writer.name("ThumbURL")
		stringAdapter.toJson(writer, value_.thumbUrl)
		writer.name("Lat")
		stringAdapter.toJson(writer, value_.latitude)
		writer.name("Lng")
		stringAdapter.toJson(writer, value_.longitude)
		writer.name("EventDateTS")
		longAdapter.toJson(writer, value_.eventDateTS)
		writer.name("Program_Id")
		intAdapter.toJson(writer, value_.programId)
		// The object is closed only after all 22 name and value pairs are written; an exception
		// partway through leaves the writer with an unclosed object.
		writer.endObject()
	}
}
