/*
 * Catches errors from a product detail stream and posts a ProductDetailResult marked only by
 * errorCodeLocal; other fields keep whatever the no-argument constructor sets.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.been.query.ProductDetailResult
import io.reactivex.rxjava3.functions.Consumer

class ProductDetailErrorConsumer(private val resultData: MutableLiveData<ProductDetailResult>) :
    Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        val result = ProductDetailResult()
        result.errorCodeLocal = "-000002"
        resultData.value = result
    }
}
