/*
 * Posts each BaseResultInfoString from the stream to the LiveData; the "2000" check and the branch
 * after it both pass the item on as it is, so only a null item changes the outcome.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.been.BaseResultInfoString
import io.reactivex.rxjava3.functions.Consumer

class ProductDetailUrlResultConsumer(private val resultData: MutableLiveData<BaseResultInfoString>) :
    Consumer<BaseResultInfoString?> {
    override fun accept(baseResultInfoString: BaseResultInfoString?) {
        if ("2000" == baseResultInfoString?.code) {
            resultData.value = baseResultInfoString
        } else if (baseResultInfoString != null) { // 其他失败情况
            resultData.value = baseResultInfoString
        } else {
            // A null item gets the same local error code that ProductDetailUrlErrorConsumer sets,
            // so observers can handle both paths alike.
            val result = BaseResultInfoString()
            result.errorCodeLocal = "-000002"
            resultData.value = result
        }
    }
}
