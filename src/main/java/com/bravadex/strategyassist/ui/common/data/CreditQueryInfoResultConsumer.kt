/*
 * Forwards each CreditQueryInfoResult from an RxJava stream into the LiveData through setValue, so
 * it must run on the main thread.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.query.company.CreditQueryInfoResult

import io.reactivex.rxjava3.functions.Consumer

class CreditQueryInfoResultConsumer(private val resultData: MutableLiveData<CreditQueryInfoResult?>) :
    Consumer<CreditQueryInfoResult?> {
    override fun accept(result: CreditQueryInfoResult?) {
        if ("2000" == result?.code) {
            resultData.value = result
        } else {
            // A non-null result is posted whatever its code is; a null result gets a fallback with
            // errorCodeLocal "-000002".
            result?.let {
                resultData.value = it
            } ?: run {
                resultData.value = CreditQueryInfoResult().apply {
                    errorCodeLocal = "-000002"
                }
            }
        }
    }
}
