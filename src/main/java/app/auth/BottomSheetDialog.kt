package app.auth

/**
 * The app's bottom sheets (add-product, actions and choice sheets) under the name their screens use.
 */
typealias BottomSheetDialog = BaseBottomSheetDialogFragment
