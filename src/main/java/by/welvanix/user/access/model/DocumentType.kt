/*
 * Enumerates three identity document categories for the access model.
 */
package by.welvanix.user.access.model

enum class DocumentType {
    RESIDENT, RESIDENCE_PERMIT, NOT_RESIDENT,
}
