/*
 * Serializable, mutable holder of a personal manager's contacts and status; every field has a
 * default (strings null, numbers 0), so it can be built with no arguments.
 */
package by.st.priormobile.beans.helper.manager

import java.io.Serializable

data class PersonalManagerInfoBean(
        var email: String? = null,
        var firstName: String?=null,
        var lastName: String?=null,
        var mobilePhone: String?=null,
        var photoId: Int=0,
        var premiumLinePhone: String?=null,
        var qrCodeId: Int=0,
        var returnDate: String?=null,
        var state: Int=0,
        var stateName: String?=null,
        var workingHours: String?=null
): Serializable
