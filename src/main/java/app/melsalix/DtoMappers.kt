/*
 * Converts network DTOs into app models and moves tickets between Ticket and the stored
 * TicketEntity. Fields are passed by position, so reordering a model's constructor parameters can
 * silently swap values of the same type. Some fields are converted on the way: date text in the
 * fixed pattern becomes Date, coordinate text becomes Double, empty display texts become "-", and
 * nested maps or lists go through the other mappers here.
 */
package app.melsalix

import android.annotation.SuppressLint
import app.data.model.Category
import app.data.model.Event2
import app.data.model.FeaturedNews
import app.data.model.ImageWithSize
import app.program2.Program
import app.program2.ProgramAudit
import app.program2.ProgramEvent
import app.program2.ProgramImage
import app.data.model.SubCategory
import app.data.model.Ticket
import app.data.model.TopListItem
import app.data.model.Translation
import com.obrevik.brineren.network.dtos.CategoryDto
import com.obrevik.brineren.network.dtos.EventDto
import com.obrevik.brineren.network.dtos.FeaturedDto
import com.obrevik.brineren.network.dtos.ImageWithSizeDto
import com.obrevik.brineren.network.dtos.ProgramAuditDto
import com.obrevik.brineren.network.dtos.ProgramDto
import com.obrevik.brineren.network.dtos.ProgramEventDto
import com.obrevik.brineren.network.dtos.ProgramImageDto
import com.obrevik.brineren.network.dtos.SubCategoryDto
import com.obrevik.brineren.network.dtos.TopListItemDto
import com.obrevik.brineren.network.dtos.TranslationDto
import com.obrevik.brineren.walletflow.network.dtos.TicketDto
import ticket.model.TicketEntity
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Parses dateFrom with a new lenient SimpleDateFormat in the default time zone, which throws
 * ParseException when the text does not start with the pattern. ticketAvailable is true only for
 * exactly "1" or "Y", so "y" or "0" give false. A latitude of "abc" or null becomes 0.0.
 */
@SuppressLint("SimpleDateFormat")
fun EventDto.toEvent() =
    Event2(
        netEventId,
        alnoLorId,
        programGuid,
        netVenueId,
        venueId,
        netAuditId,
        nameDisplay,
        venueName,
        auditName,
        shortDescription,
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateFrom),
        ticketAvailable == "1" || ticketAvailable == "Y",
        favoriteCount,
        watchedCount,
        isFavorite,
        isWatched,
        rate,
        thumbUrl,
        latitude?.toDoubleOrNull() ?: 0.0,
        longitude?.toDoubleOrNull() ?: 0.0

    )


/**
 * Stores eventDate as epoch milliseconds and keeps a null date as null.
 */
fun Ticket.toWalletTicket() = TicketEntity(
    ticketId,
    programName,
    eventId,
    venue,
    price,
    auditName,
    sectorName,
    rowName,
    seatName,
    eventDate?.time,
    barcode,
    ticketUrl,
    userExternalId
)


/**
 * userExternalId comes from the caller, not the DTO. A null date stays null, but malformed date
 * text throws from parseDateTime.
 */
fun TicketDto.toTicket(userExternalId: String) =
    Ticket(
        id.toLong(),
        eventId.toLong(),
        programName,
        venue,
        price,
        audit,
        sector,
        row,
        seat,
        date?.parseDateTime(),
        barcode,
        ticketUrl,
        userExternalId
    )

/**
 * A null stored eventDate, as toWalletTicket can store, maps back to a null date.
 */
fun TicketEntity.fromWalletTicket() = Ticket(
    ticketId,
    eventId,
    programName,
    venue,
    price,
    auditName,
    sectorName,
    rowName,
    seatName,
    eventDate?.let { Date(it) },
    barcode,
    ticketUrl,
    userExternalId
)


/**
 * Keeps each subcategory key and maps its value with toSubCategory, so an empty map gives an empty
 * map.
 */
fun CategoryDto.toCategory() = Category(
    id,
    name,
    nameUrl,
    eventCount,
    eventCountStem4,
    eventCountStem5,
    systemType,
    lastModified,
    lastModifiedStem4,
    lastModifiedStem5,
    subCategories.map { it.key to it.value.toSubCategory() }.toMap(),
    sortOrder
)

fun SubCategoryDto.toSubCategory() = SubCategory(
    id,
    parentId,
    name,
    nameUrl,
    eventCount,
    eventCountStem4,
    eventCountStem5,
    systemType,
    lastModified,
    lastModifiedStem4,
    lastModifiedStem5,
    sortOrder
)


/**
 * A null or empty programName, venueName, eventDateFrom or eventDateTo becomes "-", but a single
 * space is kept. The dates stay text, and the other fields are copied as given.
 */
@SuppressLint("SimpleDateFormat")
fun TopListItemDto.toTopListItem() = TopListItem(
    netEventId,
    eventId,
    alnoLorId,
    nameUrl,
    programGuid,
    programId,
    netVenueId,
    venueId,
    netAuditId,
    auditId,
    eventStatusId,
    programName.takeUnless { it.isNullOrEmpty() } ?: "-",
    venueName.takeUnless { it.isNullOrEmpty() } ?: "-",
    auditName,
    city,
    eventDateFrom.takeUnless { it.isNullOrEmpty() } ?: "-",
    eventDateTo.takeUnless { it.isNullOrEmpty() } ?: "-",
    lastAvailableTickets,
    ticketAvailable,
    ticketAvailableProgram,
    networkAvailable,
    arrivalOrder,
    shortDescription,
    programTypeId,
    programSubtypeId,
    lmRateInfo,
    discountTexts,
    eventDateTS,
    nameDisplay,
    venueNameURL,
    thumbURL
)

@SuppressLint("SimpleDateFormat")
fun FeaturedDto.toFeatured(): FeaturedNews {
    // Inside each initializer the name still refers to the DTO property, because the local is not
    // yet in scope. Null text gives a null Date, and malformed text throws ParseException.
    val dateFrom = dateFrom?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it) }
    val dateTo = dateTo?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it) }

    // images and translations keep only the map values, in the map's iteration order. A null map
    // gives null, not an empty list.
    return FeaturedNews(
        newsId,
        list,
        position,
        dateFrom,
        dateTo,
        approved,
        visible,
        alnoLorId,
        programTypeId,
        programSubtypeId,
        link,
        image,
        imageRetina,
        imageSmall,
        images?.values?.map { it.toImage() },
        programPageChance,
        translations?.values?.map { it.toTranslation() },
        search,
        venue,
        type ,
        rate
    )
}



/**
 * A null or empty subtitle or date becomes "-". title and content are copied unchanged.
 */
fun TranslationDto.toTranslation() = Translation(
    newsTranslationsId,
    lang,
    title,
    subtitle?.takeUnless { it.isNullOrEmpty() } ?: "-",
    content,
    date?.takeUnless { it.isNullOrEmpty() } ?: "-"
)

fun ImageWithSizeDto.toImage() = ImageWithSize(
    src,
    width,
    height
)

/**
 * Null events, images or auditAddress stay null rather than becoming empty.
 */
fun ProgramDto.toProgram() = Program(
    alnoLorId,
    nameUrl,
    programId,
    venueId,
    netAuditId,
    name,
    venueName,
    auditName,
    shortDescription,
    description,
    events?.map { it.toProgramEvent() },
    auditAddress?.toProgramAudit(),
    images?.map { it.toProgramImage() },
    programTypeName,
    programSubtypeName
)


/**
 * eventDate must be text in the fixed pattern. A malformed value throws and makes the whole
 * toProgram call fail.
 */
fun ProgramEventDto.toProgramEvent() = ProgramEvent(
    eventDate.parseDateTime(),
    netEventId,
    eventId,
    eventStatusId,
    netAuditId,
    lastAvailableTickets,
    ticketAvailable
)

/**
 * Coordinates follow the same rule as toEvent: "12.5" becomes 12.5, and null or "n/a" becomes 0.0.
 */
fun ProgramAuditDto.toProgramAudit() = ProgramAudit(
    zipCode,
    street,
    country,
    city,
    latitude?.toDoubleOrNull() ?: 0.0,
    longitude?.toDoubleOrNull() ?: 0.0,
)

fun ProgramImageDto.toProgramImage() = ProgramImage(
    imageId,
    imagePath,
    imageUrlThumb,
    imageUrlOriginal,
    alternative,
    imageUrlCrop,
    imageUrlMedium,
    imageUrlBig
)
