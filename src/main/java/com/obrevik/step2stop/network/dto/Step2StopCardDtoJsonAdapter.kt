/*
 * Converts Step2StopCardDto to and from a JSON object with Moshi, and maps the Kotlin properties
 * userId and status to the JSON keys step2stopUserId and registrationStatus. The constructor
 * resolves one adapter per value type from the given Moshi instance. fromJson and toJson reuse
 * those adapters for every field of that type, and hand the two history lists to list adapters
 * that read and write each element. fromJson matches keys through the options table, holds each
 * value in a nullable local until the object ends, then builds the DTO, while toJson writes the
 * ten keys in a fixed order.
 */
package com.obrevik.step2stop.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Step2StopCardDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Step2StopCardDto>() {
    /**
     * selectName returns the position of a key in this list, so this order must match the 0 to 9
     * branches in fromJson; inserting a name here shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "step2stopUserId", "userName", "userEmail",
            "timeOfRegistration", "balance", "registrationStatus", "transactionHistory",
            "registrationHistory")

    /**
     * Resolved once here and shared by all seven String properties in both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Resolved for the primitive int type and used only for balance.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "balance")

    /**
     * The java List type with TransactionHistoryDto elements makes Moshi supply a collection
     * adapter that reads and writes a JSON array element by element through the adapter it
     * resolves for TransactionHistoryDto.
     */
    private val listOfTransactionHistoryDtoAdapter: JsonAdapter<List<TransactionHistoryDto>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, TransactionHistoryDto::class.java), emptySet(),
            "transactionHistory")

    private val listOfRegistrationHistoryDtoAdapter: JsonAdapter<List<RegistrationHistoryDto>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, RegistrationHistoryDto::class.java),
            emptySet(), "registrationHistory")

    /**
     * The capacity 38 is the exact length of the returned text: 21 characters for the prefix, 16
     * for the class name and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("Step2StopCardDto").append(')')
    }

    /**
     * Keys may arrive in any order, and a key seen twice keeps its last value because each branch
     * simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): Step2StopCardDto {
        // Every local starts as null, so after the loop a null means the key never appeared.
        var id: String? = null
        var name: String? = null
        var userId: String? = null
        var userName: String? = null
        var userEmail: String? = null
        var timeOfRegistration: String? = null
        var balance: Int? = null
        var status: String? = null
        var transactionHistory: List<TransactionHistoryDto>? = null
        var registrationHistory: List<RegistrationHistoryDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options; the reader has not consumed the name in that
            // case, which is why skipName runs before skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a JSON null throws at once through unexpectedNull,
                // which names both the Kotlin property and the JSON key (here both are id).
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // The JSON key step2stopUserId fills the Kotlin property userId, and the error
                // names both.
                2 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "step2stopUserId", reader)
                3 -> userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName", "userName", reader)
                4 -> userEmail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userEmail", "userEmail", reader)
                5 -> timeOfRegistration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeOfRegistration", "timeOfRegistration", reader)
                6 -> balance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance", "balance", reader)
                7 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "registrationStatus", reader)
                8 -> transactionHistory = listOfTransactionHistoryDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionHistory", "transactionHistory", reader)
                9 -> registrationHistory = listOfRegistrationHistoryDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("registrationHistory", "registrationHistory", reader)
            }
        }
        // endObject consumes the closing brace, so a caller reading an enclosing array or object
        // can continue after this card.
        reader.endObject()
        // Every property is required: a missing one fails the whole read
        return Step2StopCardDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            userId = userId ?: throw Util.missingProperty("userId", "step2stopUserId", reader),
            userName = userName ?: throw Util.missingProperty("userName", "userName", reader),
            userEmail = userEmail ?: throw Util.missingProperty("userEmail", "userEmail", reader),
            timeOfRegistration = timeOfRegistration ?: throw Util.missingProperty("timeOfRegistration", "timeOfRegistration", reader),
            balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
            status = status ?: throw Util.missingProperty("status", "registrationStatus", reader),
            transactionHistory = transactionHistory ?: throw Util.missingProperty("transactionHistory", "transactionHistory", reader),
            registrationHistory = registrationHistory ?: throw Util.missingProperty("registrationHistory", "registrationHistory", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null, so callers that need nulls wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Step2StopCardDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, with userId and status written
        // under step2stopUserId and registrationStatus, so fromJson can read this output back.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("step2stopUserId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("userName")
        stringAdapter.toJson(writer, value.userName)
        writer.name("userEmail")
        stringAdapter.toJson(writer, value.userEmail)
        writer.name("timeOfRegistration")
        stringAdapter.toJson(writer, value.timeOfRegistration)
        writer.name("balance")
        intAdapter.toJson(writer, value.balance)
        writer.name("registrationStatus")
        stringAdapter.toJson(writer, value.status)
        writer.name("transactionHistory")
        // Each list is written as a JSON array, and the list adapter writes every element through
        // the element adapter.
        listOfTransactionHistoryDtoAdapter.toJson(writer, value.transactionHistory)
        writer.name("registrationHistory")
        listOfRegistrationHistoryDtoAdapter.toJson(writer, value.registrationHistory)
        writer.endObject()
    }
}
