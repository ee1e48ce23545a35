/*
 * Posts a received OrderPayStateResult to the LiveData whatever its code, and puts a new result
 * with a local error code in its place only when the stream delivers null.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.been.pay.OrderPayStateResult
import io.reactivex.rxjava3.functions.Consumer

class OrderPayStateResultConsumer(
    private val resultData: MutableLiveData<OrderPayStateResult>
) :
    Consumer<OrderPayStateResult?> {
    override fun accept(data: OrderPayStateResult?) {
        // If data is null, data?.code is null and this test is false; the else-if also fails, so
        // the else branch builds the placeholder.
        if ("2000" == data?.code) {
            resultData.value = data
        } else if (data != null) { // 其他失败情况
            resultData.value = data
        } else {
            val result = OrderPayStateResult()
            result.errorCodeLocal = "-000002"
            resultData.value = result
        }
    }

}
