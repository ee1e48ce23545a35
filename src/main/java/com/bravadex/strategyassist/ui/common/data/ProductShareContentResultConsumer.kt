/*
 * Routes ProductShareContentResult items into the LiveData: a non-null item is posted unchanged
 * whether or not its code equals "2000", and a null item is swapped for a result carrying the
 * local error code.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.been.query.ProductShareContentResult
import io.reactivex.rxjava3.functions.Consumer

class ProductShareContentResultConsumer(private val resultData: MutableLiveData<ProductShareContentResult>) :
    Consumer<ProductShareContentResult?> {
    override fun accept(unifiedOrderStateResult: ProductShareContentResult?) {
        // Example: an item with code "2000" and one with code null both land in resultData
        // unchanged; only a missing item reaches the last branch.
        if ("2000" == unifiedOrderStateResult?.code) {
            resultData.value = unifiedOrderStateResult
        } else if (unifiedOrderStateResult != null) { // 其他失败情况
            resultData.value = unifiedOrderStateResult
        } else {
            val result = ProductShareContentResult()
            result.errorCodeLocal = "-000002"
            resultData.value = result
        }
    }
}
