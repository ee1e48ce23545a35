/*
 * Turns a Kotlin function into a LiveData Observer, forwarding each value LiveData delivers
 * straight to that function.
 */
package com.bravadex.strategyassist.ui.query.function.judgmentdebtorinfo

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * LiveData Observer
 */

internal class JudgmentDebtorInfoQueryPageObserver(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    /**
     * Equality and hash follow the wrapped function, so two wrappers around one function instance
     * count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun onChanged(`object`: Any?) {
        function?.invoke(`object`)
    }
}
