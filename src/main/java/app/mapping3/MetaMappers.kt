/*
 * Maps response meta; a null meta becomes status 500 with an empty message.
 */
package app.mapping3

import app.model.SelroRaMeta
import com.obrevik.selrora.network.dto.MetaDto

fun MetaDto?.toMeta() = if (this == null) {
    SelroRaMeta(
        status = 500, msg = ""
    )
} else {
    SelroRaMeta(
        status = status, msg = message
    )
}
