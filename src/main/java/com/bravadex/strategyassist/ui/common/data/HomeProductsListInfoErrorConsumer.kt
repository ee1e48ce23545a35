/*
 * Posts a new ProductsListInfoResult with errorCodeLocal "-000002" to the LiveData when the RxJava
 * stream fails, and discards the throwable.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.query.ProductsListInfoResult

import io.reactivex.rxjava3.functions.Consumer

class HomeProductsListInfoErrorConsumer(private val resultData: MutableLiveData<ProductsListInfoResult?>) :
    Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        resultData.value = ProductsListInfoResult().apply {
            errorCodeLocal = "-000002"
        }
    }
}
