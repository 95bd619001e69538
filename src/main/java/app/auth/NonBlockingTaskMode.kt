/*
 * A singleton TaskHandler that reports TaskMode.NON_BLOCKING and whose run does nothing.
 */
package app.auth

import kotlinx.coroutines.scheduling.TaskMode

object NonBlockingTaskMode : TaskHandler {

	override val taskMode: TaskMode = TaskMode.NON_BLOCKING

	override fun run() {
	}

}
