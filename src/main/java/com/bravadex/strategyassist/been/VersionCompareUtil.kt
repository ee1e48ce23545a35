/*
 * Compares dotted version strings numerically, segment by segment, and derives every boolean
 * helper from that one comparison.
 */
package com.bravadex.strategyassist.been

/**
 * 版本号工具类
 * 字符串比较大小
 * 支持版本号只有1, 1.2, 1.2.3等小版本号模式
 */

object VersionCompareUtil {

    /**
     * 比较两个版本号
     */
    fun compare(v1: String?, v2: String?): Int {
        // A blank or null version sorts below any non-blank one.
        if (v1.isNullOrBlank() && v2.isNullOrBlank()) return 0
        if (v1.isNullOrBlank()) return -1
        if (v2.isNullOrBlank()) return 1

        // Segments that are not integers, or too large for Int, count as 0, so "1.a" compares like
        // "1.0".
        val parts1 = v1.split(".").map { it.toIntOrNull() ?: 0 }
        val parts2 = v2.split(".").map { it.toIntOrNull() ?: 0 }

        val maxLength = maxOf(parts1.size, parts2.size)

        for (i in 0 until maxLength) {
            // Missing trailing segments count as 0, so "1.2" equals "1.2.0".
            val num1 = parts1.getOrElse(i) { 0 }
            val num2 = parts2.getOrElse(i) { 0 }

            // The raw difference is returned, not -1/0/1: "1.10" against "1.2" gives 10 - 2 = 8.
            val diff = num1 - num2
            if (diff != 0) {
                return diff
            }
        }

        return 0
    }

    /**
     * v1 > v2
     */
    fun greaterThan(v1: String?, v2: String?): Boolean {
        return compare(v1, v2) > 0
    }

    /**
     * v1 >= v2
     */
    fun greaterOrEqual(v1: String?, v2: String?): Boolean {
        return compare(v1, v2) >= 0
    }

    /**
     * v1 < v2
     */
    fun lessThan(v1: String?, v2: String?): Boolean {
        return compare(v1, v2) < 0
    }

    /**
     * v1 <= v2
     */
    fun lessOrEqual(v1: String?, v2: String?): Boolean {
        return compare(v1, v2) <= 0
    }

    /**
     * v1 = v2
     */
    fun equals(v1: String?, v2: String?): Boolean {
        return compare(v1, v2) == 0
    }
}
