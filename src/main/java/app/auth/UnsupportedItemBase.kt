/*
 * An OperationDescriptor base whose final isEditable always throws UnsupportedOperationException.
 */
package app.auth

open class UnsupportedItemBase : OperationDescriptor() {

	final override fun isEditable(): Boolean {
		throw UnsupportedOperationException()
	}

}
