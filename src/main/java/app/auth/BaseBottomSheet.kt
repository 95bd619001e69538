package app.auth

/** The bottom sheet base under the name the action sheets use. */
typealias BaseBottomSheet = BaseBottomSheetDialogFragment
