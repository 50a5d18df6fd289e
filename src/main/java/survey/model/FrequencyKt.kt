/*
 * Maps ONE_TIME to false, REPEATABLE to true and ALL to null.
 */
package survey.model

fun Frequency.toRepeatFlag(): Boolean? {
    return when (this) {
        Frequency.ONE_TIME -> false
        Frequency.REPEATABLE -> true
        Frequency.ALL -> null
    }
}
