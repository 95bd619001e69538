package app.auth

import com.ixrevan.sns.liveness3d.data.model.LivenessResultType

/**
 * All fields are always null here, so equals and hashCode compare only null values unless the
 * fields are set from outside normal construction.
 */
class LivenessFaceAuth {
  val id: String? = null
  val type: String? = null
  val applicantId: String? = null
  val createdAt: String? = null
  val review: Review? = null

  class Review {
    /**
     * Reading this always throws, so toString of a Review must never go through this getter.
     */
    val resultType: LivenessResultType
      get() = throw NullPointerException()
  }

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
