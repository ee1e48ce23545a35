/*
 * Forwards each BaseResult from an RxJava stream into the LiveData through setValue, which must
 * run on the main thread.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.BaseResult

import io.reactivex.rxjava3.functions.Consumer

class DeleteReportRecordResultConsumer(private val resultData: MutableLiveData<BaseResult?>) :
    Consumer<BaseResult?> {
    override fun accept(result: BaseResult?) {
        if ("2000" == result?.code) {
            resultData.value = result
        } else {
            // A null result becomes a new BaseResult with errorCodeLocal "-000002", matching
            // DeleteReportRecordErrorConsumer's output.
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
