/*
 * Holds four values with defaults and implements equals, hashCode and toString by hand, so that
 * equal objects always hash alike.
 */
package app.auth

class SampleValues(
    val intValue: Int = 1,
    val stringValue: String = "sss",
    val doubleValue: Double = 0.9,
    val floatValue: Float = 2f
) {

    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is SampleValues &&
                this.intValue == other.intValue &&
                this.stringValue == other.stringValue &&
                this.doubleValue.compareTo(other.doubleValue) == 0 &&
                this.floatValue.compareTo(other.floatValue) == 0
    }

    override fun hashCode(): Int {
        var result = intValue
        result = 31 * result + stringValue.hashCode()
        val lowBitsToDouble = java.lang.Double.doubleToLongBits(this.doubleValue)
        // Folds the 64-bit pattern to 32 bits by xor-ing its high half into the low half.
        result = 31 * result + (lowBitsToDouble xor (lowBitsToDouble ushr 32)).toInt()
        result = 31 * result + java.lang.Float.floatToIntBits(this.floatValue)
        return result
    }

    override fun toString(): String {
        return "TestClass(intValue=$intValue, stringValue=$stringValue, double=$doubleValue, float=$floatValue)"
    }
}
