/*
 * Operation step whose perform yields null while the owner's current state is the same reference
 * as expected, and conditionFalse otherwise.
 */
package app.auth

class OwnerCompareOp(
    node: OperationDescriptor,
    newNode: OperationDescriptor,
    private val owner: OwnerOperation,
    private val expected: Any?
) : OperationDescriptor.Base(newNode) {
    override fun perform(affected: OperationDescriptor): Any? {
        return if (owner.currentState() === expected) null else ReservedMarker.conditionFalse()
    }
}
