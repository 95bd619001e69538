/*
 * Represents a closed int range with step 1, built on the first and last values of
 * SteppedIntSequence.
 */
package app.auth

class IntInterval(start: Int, endInclusive: Int) : SteppedIntSequence(start, endInclusive, 1) {

    override fun equals(other: Any?): Boolean {
        // Every empty interval equals every other, whatever its bounds, so 5..2 equals 1..0.
        return other is IntInterval && (isEmpty() && other.isEmpty() || getFirstValue() == other.getFirstValue() && getLastValue() == other.getLastValue());
    }

    operator fun contains(value: Int): Boolean {
        return getFirstValue() <= value && value <= getLastValue();
    }

    fun getEndInclusive(): Int? {
        return getLastValue();
    }

    override fun hashCode(): Int {
        // All empty intervals share the hash -1 so that hashing agrees with equals.
        return if (isEmpty()) -1 else 31 * getFirstValue() + getLastValue();
    }

    override fun isEmpty(): Boolean {
        return getFirstValue() > getLastValue();
    }

    fun getStart(): Int? {
        return getFirstValue();
    }


    override fun toString(): String {
        return "${getFirstValue()}..${getLastValue()}";
    }


    companion object {
        /**
         * The first value is above the last, which makes the interval empty.
         */
        val EMPTY = IntInterval(start = 1, endInclusive = 0)
    }
}
