package app.auth

import androidx.core.content.ContextCompat

/** System services of a context by their class (null when the device lacks the service). */
typealias ContextUtils = ContextCompat
