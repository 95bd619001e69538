package app.auth

import com.google.gson.reflect.TypeToken

/** Holds a full generic type for the JSON parser; a request subclasses it with the envelope type it reads. */
typealias TypeHolder<T> = TypeToken<T>
