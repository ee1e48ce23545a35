/*
 * Maps every stream error to a fresh OrderPayStateResult that carries a local error code and posts
 * it to the LiveData; setting value must happen on the main thread.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.been.pay.OrderPayStateResult
import io.reactivex.rxjava3.functions.Consumer

class OrderPayStateErrorConsumer(private val resultData: MutableLiveData<OrderPayStateResult>) :
    Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        val result = OrderPayStateResult()
        result.errorCodeLocal = "-000002"
        resultData.value = result
    }
}
