/*
 * Suspending contract for sending one log entry of a type with parameters.
 */
package app.auth

import com.ixrevan.sns.core.data.model.LogParams
import com.ixrevan.sns.core.data.model.LogType

internal interface LogSender {

    suspend fun send(logType: LogType, logParams: LogParams)

}
