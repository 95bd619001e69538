/*
 * Response checker for personal manager info that hands the response's internal error code to the
 * shared ServerErrorChecker, which is declared to throw code-required exceptions.
 */
package app.auth

import by.welvanix.domain.exceptions.auth.ACodeRequiredException
import by.welvanix.domain.exceptions.auth.MCodeRequiredException

internal object SessionCodeChecker : ResponseChecker<BaseResponse<PersonalManagerInfo>> {

    @Throws(ACodeRequiredException::class, MCodeRequiredException::class)
    override fun check(response: BaseResponse<PersonalManagerInfo>) {
        ServerErrorChecker.instance.checkErrorCode(response.internalErrorCode)
    }
}
