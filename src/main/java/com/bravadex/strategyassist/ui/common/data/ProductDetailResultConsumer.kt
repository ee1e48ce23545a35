/*
 * Relays ProductDetailResult items into the LiveData: any non-null item passes through untouched,
 * and null is replaced by a new result with errorCodeLocal set, so this consumer never posts null.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.been.query.ProductDetailResult
import io.reactivex.rxjava3.functions.Consumer

class ProductDetailResultConsumer(private val resultData: MutableLiveData<ProductDetailResult>) :
    Consumer<ProductDetailResult?> {
    override fun accept(unifiedOrderStateResult: ProductDetailResult?) {
        if ("2000" == unifiedOrderStateResult?.code) {
            resultData.value = unifiedOrderStateResult
        } else if (unifiedOrderStateResult != null) { // 其他失败情况
            resultData.value = unifiedOrderStateResult
        } else {
            // Reached only for a null item, since the two earlier branches cover every non-null
            // one.
            val result = ProductDetailResult()
            result.errorCodeLocal = "-000002"
            resultData.value = result
        }
    }
}
