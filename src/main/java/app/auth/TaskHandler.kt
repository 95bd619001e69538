/*
 * A unit of work that reports its coroutine scheduling TaskMode alongside run.
 */
package app.auth

import kotlinx.coroutines.scheduling.TaskMode

interface TaskHandler {
    val mode: TaskMode
    fun run()
}
