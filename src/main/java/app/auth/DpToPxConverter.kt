package app.auth

/**
 * Converts density-independent pixels to pixels, under the name the scanner screens use.
 */
typealias DpToPxConverter = DimensionConverter
