/*
 * Response status code and message, compared and hashed by both; msg is private, so outside code
 * sees it only through toString.
 */
package app.model

class SelroRaMeta(
    val status: Int,
    private val msg: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SelroRaMeta) {
            return false
        }
        if (this.status != other.status) {
            return false
        }
        if (this.msg != other.msg) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // For status 200 and message m, the hash is 200 * 31 + m.hashCode().
        var hash = this.status.hashCode()
        hash = hash * 31 + this.msg.hashCode()
        return hash
    }

    override fun toString(): String {
        return "SelroRaMeta(status=$status, msg=$msg)"
    }
}
