/*
 * Wraps a liveness customization with value semantics: two sessions are equal, hash alike and
 * print alike exactly when their customization values are equal, as a data class over that one
 * property would.
 */
package app.auth

import com.ixrevan.sns.liveness3d.presentation.model.SNSLivenessCustomization

internal class SNSLivenessSession(
    val customization: SNSLivenessCustomization,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SNSLivenessSession) return false

        if (customization != other.customization) return false

        return true
    }

    override fun hashCode(): Int {
        return customization.hashCode()
    }

    override fun toString(): String {
        return "SNSLivenessSession(customization=$customization)"
    }
}
