/*
 * Computes the last value that a stepped int progression actually reaches, using a remainder
 * helper that never goes negative.
 */
package app.auth

fun differenceModulo(a: Int, b: Int, c: Int): Int {
    val aModulo = mod(a, c)
    val bModulo = mod(b, c)
    var difference = aModulo - bModulo
    // Taking the remainder again keeps the result in 0 until c-1 when aModulo is below bModulo.
    val result = mod(difference, c)


    return result;
}

fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
    var finalDifference = 0;
    if (step > 0) {
        val startLessThanEnd = start < end;
        // For start 1, end 10 and step 4, differenceModulo gives 1, so the result is 9, reached by
        // 1, 5 and 9.
        finalDifference = if (startLessThanEnd) end - differenceModulo(end, start, step) else end;
    } else {
        if (step == 0) {
            throw  IllegalArgumentException( "Step is zero.");
        } else {
            val startGreaterThanEnd = start > end;
            // For start 10, end 1 and step -4, differenceModulo(10, 1, 4) gives 1, so the result
            // is 2, reached by 10, 6 and 2.
            finalDifference = if (startGreaterThanEnd) end + differenceModulo(start, end, -step) else end;
        }
    }
    return finalDifference
}

// Remainder that is never negative for a positive divisor
fun mod(a: Int, b: Int): Int {
    val remainder = a % b
    return if (remainder < 0) remainder + b else remainder
}
