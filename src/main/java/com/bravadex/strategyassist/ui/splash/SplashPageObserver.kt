/*
 * Adapts a Kotlin function to a LiveData Observer. Equality and hash code go by the wrapped
 * function, so two wrappers of the same function count as one observer, for example in
 * removeObserver.
 */
package com.bravadex.strategyassist.ui.splash

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SplashPageObserver(private val function: Function1<Any?, Unit>): Observer<Any?>, FunctionAdapter {
  override fun equals(other: Any?): Boolean {
    val isEqual: Boolean
    // Only another function-backed Observer can compare as equal.
    if (other is Observer<*> && other is FunctionAdapter) {
      isEqual = this.getFunctionDelegate() == other.getFunctionDelegate();
    } else {
      isEqual = false;
    }

    return isEqual;
  }

  override fun getFunctionDelegate(): Function<*> {
    return this.function;
  }

  override fun hashCode(): Int {
    return this.getFunctionDelegate().hashCode();
  }

  override fun onChanged(t: Any?) {
    this.function.invoke(t);
  }
}
