/*
 * The two progress states an operation posts: started, then finished.
 */
package by.welvanix.utils.view

enum class ProgressOperationState { STARTED, FINISHED }
