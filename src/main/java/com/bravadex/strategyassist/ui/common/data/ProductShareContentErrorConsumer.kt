/*
 * On any error in the share-content request, posts a new ProductShareContentResult marked only by
 * errorCodeLocal; assigning value must happen on the main thread.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.been.query.ProductShareContentResult
import io.reactivex.rxjava3.functions.Consumer

class ProductShareContentErrorConsumer(private val resultData: MutableLiveData<ProductShareContentResult>) :
    Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        val result = ProductShareContentResult()
        result.errorCodeLocal = "-000002"
        resultData.value = result
    }
}
