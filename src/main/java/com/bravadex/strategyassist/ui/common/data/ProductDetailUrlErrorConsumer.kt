/*
 * Converts any error from the request into a BaseResultInfoString with errorCodeLocal set and
 * posts it, the same type that ProductDetailUrlResultConsumer posts.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.been.BaseResultInfoString
import io.reactivex.rxjava3.functions.Consumer

class ProductDetailUrlErrorConsumer(private val resultData: MutableLiveData<BaseResultInfoString>) :
    Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        val result = BaseResultInfoString()
        result.errorCodeLocal = "-000002"
        resultData.value = result
    }
}
