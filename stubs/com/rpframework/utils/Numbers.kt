// Stand-in for the rpframework number helper, which no registry serves.
package com.rpframework.utils

import java.math.BigDecimal
import java.math.RoundingMode

// Kept to that many decimals, rounded half up.
fun Float.toFixed(digits: Int): Float = BigDecimal(toString()).setScale(digits, RoundingMode.HALF_UP).toFloat()
