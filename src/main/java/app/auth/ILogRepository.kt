package app.auth

import com.ixrevan.sns.core.data.model.LogParams
import com.ixrevan.sns.core.data.model.LogType

/**
 * Sends log entries to the verification service.
 */
interface ILogRepository {
    suspend fun send(type: LogType, params: LogParams)
}
