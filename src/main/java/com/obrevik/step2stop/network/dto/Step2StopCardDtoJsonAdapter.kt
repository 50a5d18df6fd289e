package com.obrevik.step2stop.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes Step2StopCardDto as one JSON object; every property is required and none may be
 * null, so a partial or null-filled payload throws instead of yielding a card.
 */
class Step2StopCardDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Step2StopCardDto>() {
    /**
     * Index order matters: the match result in fromJson is the position in this list, so inserting
     * or reordering a name shifts every case below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.a("id", "name", "step2stopUserId", "userName", "userEmail",
            "timeOfRegistration", "balance", "registrationStatus", "transactionHistory",
            "registrationHistory")

    /**
     * One String adapter serves all eight string properties; the "id" label is only used when
     * reporting errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.f(String::class.java, emptySet(),
        "id")

    /**
     * Adapter for the primitive int, so a JSON null or a missing balance is never turned into
     * zero.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.f(Int::class.javaPrimitiveType!!,
        emptySet(), "balance")

    /**
     * The list adapters are built once here and reused for every read and write.
     */
    private val listOfTransactionHistoryDtoAdapter: JsonAdapter<List<TransactionHistoryDto>> =
        moshi.f(Types.j(MutableList::class.java, TransactionHistoryDto::class.java), emptySet(),
            "transactionHistory")

    private val listOfRegistrationHistoryDtoAdapter: JsonAdapter<List<RegistrationHistoryDto>> =
        moshi.f(Types.j(MutableList::class.java, RegistrationHistoryDto::class.java),
            emptySet(), "registrationHistory")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("Step2StopCardDto").append(')')
    }

    override fun fromJson(reader: JsonReader): Step2StopCardDto {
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
        reader.d()
        while (reader.D()) {
            // A matched name maps to its index in options; -1 means the name is not listed.
            when (reader.C0(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.N0()
                    reader.O0()
                }
                // An explicit JSON null is rejected as soon as it is read, even for a field that a
                // later duplicate key would have set.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.w("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.w("name", "name", reader)
                // The JSON name "step2stopUserId" feeds the userId property, so both appear in the
                // error.
                2 -> userId = stringAdapter.fromJson(reader) ?: throw Util.w("userId", "step2stopUserId", reader)
                3 -> userName = stringAdapter.fromJson(reader) ?: throw Util.w("userName", "userName", reader)
                4 -> userEmail = stringAdapter.fromJson(reader) ?: throw Util.w("userEmail", "userEmail", reader)
                5 -> timeOfRegistration = stringAdapter.fromJson(reader) ?: throw Util.w("timeOfRegistration", "timeOfRegistration", reader)
                6 -> balance = intAdapter.fromJson(reader) ?: throw Util.w("balance", "balance", reader)
                // The JSON name "registrationStatus" feeds the status property.
                7 -> status = stringAdapter.fromJson(reader) ?: throw Util.w("status", "registrationStatus", reader)
                8 -> transactionHistory = listOfTransactionHistoryDtoAdapter.fromJson(reader) ?: throw Util.w("transactionHistory", "transactionHistory", reader)
                9 -> registrationHistory = listOfRegistrationHistoryDtoAdapter.fromJson(reader) ?: throw Util.w("registrationHistory", "registrationHistory", reader)
            }
        }
        // If a name repeats, the last value read wins because each case simply overwrites the
        // variable.
        reader.u()
        // Every property is required: a missing one fails the whole read
        return Step2StopCardDto(
            id = id ?: throw Util.o("id", "id", reader),
            name = name ?: throw Util.o("name", "name", reader),
            userId = userId ?: throw Util.o("userId", "step2stopUserId", reader),
            userName = userName ?: throw Util.o("userName", "userName", reader),
            userEmail = userEmail ?: throw Util.o("userEmail", "userEmail", reader),
            timeOfRegistration = timeOfRegistration ?: throw Util.o("timeOfRegistration", "timeOfRegistration", reader),
            balance = balance ?: throw Util.o("balance", "balance", reader),
            status = status ?: throw Util.o("status", "registrationStatus", reader),
            transactionHistory = transactionHistory ?: throw Util.o("transactionHistory", "transactionHistory", reader),
            registrationHistory = registrationHistory ?: throw Util.o("registrationHistory", "registrationHistory", reader)
        )
    }

    /**
     * Writes every property, always in the same order, using the JSON names from options, so
     * output read back through fromJson gives an equal card.
     */
    override fun toJson(writer: JsonWriter, value: Step2StopCardDto?) {
        if (value == null) {
            // Rejects a null card; a nullable value needs the adapter wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.J("id")
        stringAdapter.toJson(writer, value.id)
        writer.J("name")
        stringAdapter.toJson(writer, value.name)
        writer.J("step2stopUserId")
        stringAdapter.toJson(writer, value.userId)
        writer.J("userName")
        stringAdapter.toJson(writer, value.userName)
        writer.J("userEmail")
        stringAdapter.toJson(writer, value.userEmail)
        writer.J("timeOfRegistration")
        stringAdapter.toJson(writer, value.timeOfRegistration)
        writer.J("balance")
        intAdapter.toJson(writer, value.balance)
        writer.J("registrationStatus")
        stringAdapter.toJson(writer, value.status)
        writer.J("transactionHistory")
        listOfTransactionHistoryDtoAdapter.toJson(writer, value.transactionHistory)
        writer.J("registrationHistory")
        listOfRegistrationHistoryDtoAdapter.toJson(writer, value.registrationHistory)
        writer.C()
    }
}
