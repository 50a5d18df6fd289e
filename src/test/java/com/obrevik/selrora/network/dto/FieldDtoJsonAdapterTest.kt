package com.obrevik.selrora.network.dto

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class FieldDtoJsonAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(FieldDto::class.java)

    @Test
    fun readsAFormFieldWithSomeKeysLeftOutThroughTheDefaultsConstructor() {
        val field = adapter.fromJson(
            """{"name":"phone","type":"text","value":null,"label":"Phone","prefix_txt":"+36","readonly":true,"error_msg":"Wrong number"}"""
        )!!
        assertEquals(
            FieldDto("phone", "text", null, "Phone", isReadOnly = true, prefixText = "+36", errorMessage = "Wrong number"),
            field
        )
        assertEquals(field, adapter.fromJson(adapter.toJson(field)))
    }
}
