/*
 * Builds a LogParams entry from a throwable and sends it through the log repository under the
 * given type, returning Either. The text joins the optional message with the throwable's message,
 * the whole stack trace is printed into a string, and the source location comes from the third
 * stack frame.
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.data.model.LogParams
import com.ixrevan.sns.core.data.model.LogType
import com.ixrevan.sns.core.domain.base.BaseUseCase
import app.auth.CorrelationId
import app.auth.Either
import app.auth.ILogRepository
import java.io.PrintWriter
import java.io.StringWriter

class SendLogUseCase: BaseUseCase<Any, SendLogUseCase.Params>() {

    lateinit var logRepository: ILogRepository

    lateinit var correlationId: CorrelationId

    override suspend fun run(params: Params): Either<Exception, Any> {
        try {
            val strCurrentDate = correlationId.token
            val stackTrace = params.throwable.stackTrace
            val stringBuilder = StringBuilder()
            // Message "Upload failed" with throwable message "timeout" gives "Upload
            // failed\ntimeout"; a null or empty message leaves just the throwable's message.
            val sMessage = if (params.message.isNullOrEmpty()) "" else "${params.message}\n"
            stringBuilder.append(sMessage).append(params.throwable.message)

            val sw = StringWriter()
            val pw = PrintWriter(sw)
            params.throwable.printStackTrace(pw)
            // A trace shorter than three frames throws here, and the catch returns that as a
            // Failure.
            val sLineNumber = stackTrace[2].lineNumber.toString()
            val sClassName = stackTrace[2].fileName
            val sLog = LogParams(
                null,
                "$sClassName:$sLineNumber",
                null,
                sClassName,
                strCurrentDate,
                stringBuilder.toString(),
                null,
                sw.toString()
            )

            logRepository.send(params.type, sLog)

            return Either.Success(Any())
        } catch (e: Exception) {
            return Either.Failure(onWrapException(e))
        }
    }

    class Params(
        val type: LogType,
        val throwable: Throwable,
        val message: String? = null
    )
}
