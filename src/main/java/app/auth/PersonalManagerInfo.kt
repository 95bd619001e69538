/*
 * Mutable holder for a personal manager's contact, photo, state and schedule fields, with value
 * equality over all eleven fields.
 */
package app.auth

class PersonalManagerInfo {

    var email: String? = null

    var firstName: String? = null

    var lastName: String? = null

    var mobilePhone: String? = null

    var premiumLinePhone: String? = null

    var photoId: Int? = null

    var qrCodeId: Int? = null

    var state: Int? = null

    var stateName: String? = null

    var returnDate: String? = null

    var workingHours: String? = null

    /**
     * Two instances are equal when all eleven nullable fields match, with null equal to null; a
     * reference identity check short-circuits first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is PersonalManagerInfo) {
            return email == other.email && firstName == other.firstName && lastName == other.lastName && mobilePhone == other.mobilePhone && photoId == other.photoId && premiumLinePhone == other.premiumLinePhone && qrCodeId == other.qrCodeId && returnDate == other.returnDate && state == other.state && stateName == other.stateName && workingHours == other.workingHours
        }
        return false
    }
    /**
     * Uses the same fields as equals, so equal objects hash alike; a null field adds 0 because
     * Kotlin's hashCode on a nullable value returns 0 for null.
     */
    override fun hashCode(): Int {
        // Example: with every field null the result is 0; with only workingHours set, the earlier
        // steps stay 0 and the result equals workingHours.hashCode().
        var result: Int = 0
        result = result * 31 + email.hashCode()
        result = result * 31 + firstName.hashCode()
        result = result * 31 + lastName.hashCode()
        result = result * 31 + mobilePhone.hashCode()
        result = result * 31 + photoId.hashCode()
        result = result * 31 + premiumLinePhone.hashCode()
        result = result * 31 + qrCodeId.hashCode()
        result = result * 31 + returnDate.hashCode()
        result = result * 31 + state.hashCode()
        result = result * 31 + stateName.hashCode()
        result = result * 31 + workingHours.hashCode()
        return result
    }
    override fun toString(): String = "PersonalManagerInfoResponse(email=$email, firstName=$firstName, lastName=$lastName, mobilePhone=$mobilePhone, photoId=$photoId, premiumLinePhone=$premiumLinePhone, qrCodeId=$qrCodeId, returnDate=$returnDate, state=$state, stateName=$stateName, workingHours=$workingHours)"
}
