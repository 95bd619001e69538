package app.auth

/** Describes an operation; [isEditable] tells whether the user may change it. */
abstract class OperationDescriptor {
    abstract fun isEditable(): Boolean
}
