/*
 * Holds a login response as parsed by Gson. Each property is set by reflection from the JSON key
 * named in its SerializedName. A key missing from the response leaves the initializer's value,
 * which is null for references and 0 for the Int fields. Instances compare and hash by value over
 * all eighteen properties, so two responses with the same content are equal and behave as one key
 * in maps and sets. toString renders the properties as text.
 */
package app.auth

import com.google.gson.annotations.SerializedName

import by.welvanix.data.gateway.enter.login.entity.NewSystemInfoBean

import java.util.Date

/**
 * Login response. SerializedName gives the wire key for each field; mobilePhone is read from
 * "mobilePhone2" and newSystemInfo from "commonSystemInfo".
 */
class LoginBean {

    @SerializedName(value = "access_token")
    val accessToken: String? = null

    @SerializedName(value = "userSession")
    val userSession: String? = null

    @SerializedName(value = "encryptedUserKey")
    val encryptedUserKey: String? = null

    /**
     * These Int properties are primitives. An absent key or a JSON null leaves them at 0, so a
     * real 0 cannot be told apart from a missing value.
     */
    @SerializedName(value = "userId")
    val userId: Int = 0

    @SerializedName(value = "status")
    val status: Int = 0

    @SerializedName(value = "clientErkId")
    val clientErkId: Int = 0

    @SerializedName(value = "clientErRegNum")
    val clientErRegNum: Int = 0

    @SerializedName(value = "erkGroupId")
    val erkGroupId: Int = 0

    /** The kind of client (e.g. 5, 8 and 9 see the analytical materials); 0 when the server sends none. */
    @SerializedName(value = "clientType")
    val clientType: Int = 0

    @SerializedName(value = "clientName")
    val clientName: String? = null

    @SerializedName(value = "secondName")
    val secondName: String? = null

    @SerializedName(value = "surname")
    val surname: String? = null

    @SerializedName(value = "statusName")
    val statusName: String? = null

    @SerializedName(value = "nickName")
    val nickName: String? = null

    @SerializedName(value = "regName")
    val regName: String? = null

    @SerializedName(value = "mobilePhone2")
    val mobilePhone: String? = null

    /**
     * Parsed as a nested object, and null when the key is absent. equals and hashCode delegate to
     * NewSystemInfoBean's own implementations, so value equality here depends on that class.
     */
    @SerializedName(value = "commonSystemInfo")
    val newSystemInfo: NewSystemInfoBean? = null

    /**
     * Parsed by the Date adapter of whichever Gson instance reads this bean, so the accepted text
     * format is set where that Gson is built. Text the adapter cannot parse makes deserialization
     * throw rather than leaving null.
     */
    @SerializedName(value = "currentServerTime")
    val currentServerTime: Date? = null

    /**
     * Checks identity first, then compares each property in declaration order and stops at the
     * first mismatch. The == operator is null-safe and calls equals, so two nulls match. Dates
     * compare by their millisecond value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginBean) return false

        if (accessToken != other.accessToken) return false
        if (userSession != other.userSession) return false
        if (encryptedUserKey != other.encryptedUserKey) return false
        if (userId != other.userId) return false
        if (status != other.status) return false
        if (clientErkId != other.clientErkId) return false
        if (clientErRegNum != other.clientErRegNum) return false
        if (erkGroupId != other.erkGroupId) return false
        if (clientType != other.clientType) return false
        if (clientName != other.clientName) return false
        if (secondName != other.secondName) return false
        if (surname != other.surname) return false
        if (statusName != other.statusName) return false
        if (nickName != other.nickName) return false
        if (regName != other.regName) return false
        if (mobilePhone != other.mobilePhone) return false
        if (newSystemInfo != other.newSystemInfo) return false
        if (currentServerTime != other.currentServerTime) return false

        return true
    }

    /**
     * Folds the same properties that equals uses with result = 31 * result + h. Null counts as 0
     * and Int fields are added as they are, so equal beans give equal hashes. Example: with every
     * reference null and only userId = 7, the first four steps give 0, 0, 0 and 7. Each later step
     * multiplies by 31 and wraps on Int overflow.
     */
    override fun hashCode(): Int {
        var result = accessToken?.hashCode() ?: 0
        result = 31 * result + (userSession?.hashCode() ?: 0)
        result = 31 * result + (encryptedUserKey?.hashCode() ?: 0)
        result = 31 * result + userId
        result = 31 * result + status
        result = 31 * result + clientErkId
        result = 31 * result + clientErRegNum
        result = 31 * result + erkGroupId
        result = 31 * result + clientType
        result = 31 * result + (clientName?.hashCode() ?: 0)
        result = 31 * result + (secondName?.hashCode() ?: 0)
        result = 31 * result + (surname?.hashCode() ?: 0)
        result = 31 * result + (statusName?.hashCode() ?: 0)
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (regName?.hashCode() ?: 0)
        result = 31 * result + (mobilePhone?.hashCode() ?: 0)
        result = 31 * result + (newSystemInfo?.hashCode() ?: 0)
        result = 31 * result + (currentServerTime?.hashCode() ?: 0)
        return result
    }

    /**
     * Built from string templates, so null properties print as the word null.
     */
    override fun toString(): String {
        return "LoginBean(accessToken=$accessToken, userSession=$userSession, encryptedUserKey=$encryptedUserKey, " +
            "userId=$userId, status=$status, clientErkId=$clientErkId, clientErRegNum=$clientErRegNum, " +
            "erkGroupId=$erkGroupId, clientName=$clientName, secondName=$secondName, surname=$surname, " +
            "statusName=$statusName, nickName=$nickName, regName=$regName, mobilePhone=$mobilePhone, " +
            "newSystemInfo=$newSystemInfo, currentServerTime=$currentServerTime)"
    }
}
