package app.auth

import com.ixrevan.sns.liveness3d.data.model.LivenessResultType

/**
 * The service's face-authentication action: its id and type, the applicant, when it was made, and its review.
 */
class LivenessFaceAuth(
  val id: String?,
  val type: String?,
  val applicantId: String?,
  val createdAt: String?,
  val review: Review
) {

  /** action is the review's answer as the service gives it; resultType its verdict. */
  class Review(val action: String?, val resultType: LivenessResultType)

  override fun toString(): String {
    return "LivenessFaceAuth(id=$id, type=$type, applicantId=$applicantId, " +
        "createdAt=$createdAt, review=$review)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LivenessFaceAuth) return false

    if (id != other.id) return false
    if (type != other.type) return false
    if (applicantId != other.applicantId) return false
    if (createdAt != other.createdAt) return false
    // Review does not override equals, so two Review objects are equal only when they are the same
    // instance.
    if (review != other.review) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id?.hashCode() ?: 0
    result = 31 * result + (type?.hashCode() ?: 0)
    result = 31 * result + (applicantId?.hashCode() ?: 0)
    result = 31 * result + (createdAt?.hashCode() ?: 0)
    result = 31 * result + (review?.hashCode() ?: 0)
    return result
  }
}
