package com.obrevik.user.network.dto

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class TokenDtoJsonAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(TokenDto::class.java)

    @Test
    fun readsTheTokenAnswerOfThePasswordGrant() {
        val token = adapter.fromJson(
            """{"access_token":"a1","token_type":"bearer","refresh_token":"r1","expires_in":3600,"scope":"x"}"""
        )!!
        assertEquals(TokenDto("a1", "bearer", "r1", 3600), token)
        assertEquals(token, adapter.fromJson(adapter.toJson(token)))
    }

    @Test
    fun refusesAnAnswerWithoutARefreshToken() {
        val error = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"access_token":"a1","token_type":"bearer","expires_in":3600}""")
        }
        assertEquals("Required value 'refreshToken' (JSON name 'refresh_token') missing at $", error.message)
    }
}
