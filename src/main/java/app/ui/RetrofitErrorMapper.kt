/*
 * Turns a Retrofit HttpException into a domain error label by converting its error body with this
 * Retrofit instance's converter. Non-HTTP throwables pass through unchanged. For HTTP errors, the
 * first domain message becomes an IAMErrorLabel or StemXErrorLabel. Any failure, such as a missing
 * response or body or a parse error, is logged through Timber and the original throwable is
 * returned.
 */
package app.ui

import app.coupon.model.IamErrorMessages
import app.mapper4.toIamErrorMessages
import app.mapper4.toStemXErrorMessages
import com.obrevik.common.domain.model.IAMErrorLabel
import com.obrevik.common.domain.model.StemXErrorLabel
import com.obrevik.common.network.dto.IAMErrorMessagesDto
import com.obrevik.common.network.dto.StemXErrorMessagesDto
import retrofit2.HttpException
import retrofit2.Retrofit
import timber.log.Timber

fun Retrofit.toIamErrorLabel(e: Throwable): Throwable = mapIamErrorResponse(e)

fun Retrofit.toStemXErrorLabel(e: Throwable): Throwable = mapStemXErrorResponse(e)

private fun Retrofit.mapIamErrorResponse(throwable: Throwable): Throwable {
    if (throwable !is HttpException) return throwable

    return try {
        val converter =
            responseBodyConverter<IAMErrorMessagesDto>(
                IAMErrorMessagesDto::class.java,
                arrayOfNulls(0)
            )

        val errorDto =
            converter.convert(throwable.response()!!.errorBody()!!)!!

        val domain: IamErrorMessages =
            errorDto.toIamErrorMessages()

        val label = domain.messages
        // With no messages, the function code becomes the label and the form property is empty;
        // nulls turn into empty strings.
        if (label.isNullOrEmpty()) {
            IAMErrorLabel(domain.functionCode ?: "", "")
        } else {
            IAMErrorLabel(label[0]?.label ?: "", label[0]?.formProperty ?: "")
        }
    } catch (e: Exception) {
        Timber.e(e)
        throwable
    }
}

private fun Retrofit.mapStemXErrorResponse(throwable: Throwable): Throwable {
    if (throwable !is HttpException) return throwable

    return try {
        val converter =
            responseBodyConverter<StemXErrorMessagesDto>(
                StemXErrorMessagesDto::class.java,
                arrayOfNulls(0)
            )

        val errorDto =
            converter.convert(
                throwable.response()!!.errorBody()!!
            )!!

        val domain =
            errorDto.toStemXErrorMessages()

        // A null or empty labels list throws here, so the catch returns the original throwable.
        val label = domain.labels!![0]
        StemXErrorLabel(label.label, label.formProperty)
    } catch (e: Exception) {
        Timber.e(e)
        throwable
    }
}
