package app.auth

/**
 * The app's bottom sheets under the name the funding card screens use.
 */
typealias BaseBottomSheetDialog = BaseBottomSheetDialogFragment
