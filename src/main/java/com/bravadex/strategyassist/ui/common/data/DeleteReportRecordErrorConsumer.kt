/*
 * Posts a new BaseResult with errorCodeLocal "-000002" to the LiveData when the RxJava stream
 * fails, and drops the throwable.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.BaseResult

import io.reactivex.rxjava3.functions.Consumer

class DeleteReportRecordErrorConsumer(private val resultData: MutableLiveData<BaseResult?>) :
    Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        resultData.value = BaseResult().apply {
            errorCodeLocal = "-000002"
        }
    }
}
