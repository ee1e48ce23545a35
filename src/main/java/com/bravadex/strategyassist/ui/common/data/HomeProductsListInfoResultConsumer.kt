/*
 * Forwards each ProductsListInfoResult from an RxJava stream into the LiveData through setValue,
 * which must run on the main thread.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.query.ProductsListInfoResult

import io.reactivex.rxjava3.functions.Consumer

class HomeProductsListInfoResultConsumer(private val resultData: MutableLiveData<ProductsListInfoResult?>) :
    Consumer<ProductsListInfoResult?> {
    override fun accept(result: ProductsListInfoResult?) {
        if ("2000" == result?.code) {
            resultData.value = result
        } else {
            // A non-null result is posted whatever its code is; a null result is replaced by a new
            // ProductsListInfoResult with errorCodeLocal "-000002".
            result?.let {
                resultData.value = it
            } ?: run {
                resultData.value = ProductsListInfoResult().apply {
                    errorCodeLocal = "-000002"
                }
            }
        }
    }
}
