/*
 * Passes each BaseResult from an RxJava stream to the LiveData through setValue, so it must be
 * called on the main thread.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.BaseResult

import io.reactivex.rxjava3.functions.Consumer

class AccountLoginResultConsumer(private val resultData: MutableLiveData<BaseResult?>) :
    Consumer<BaseResult?> {
    override fun accept(result: BaseResult?) {
        if ("2000" == result?.code) {
            resultData.value = result
        } else {
            result?.let {
                resultData.value = it
            } ?: run {
                resultData.value = BaseResult().apply {
                    errorCodeLocal = "-000002"
                }
            }
        }
    }
}
