package app.auth

import androidx.lifecycle.Observer

/** The LiveData observer under the name the event observers use. */
typealias DataObserver<T> = Observer<T>
