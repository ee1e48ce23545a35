/*
 * Any error from the upload-history stream is turned into a new BaseResult with local error code
 * -000002. It is set on the caller's LiveData.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.BaseResult

import io.reactivex.rxjava3.functions.Consumer

class UploadHistoryErrorConsumer(
    private val resultData: MutableLiveData<BaseResult>
) :
    Consumer<Throwable?> {
    override fun accept(e: Throwable?) {
        val resultOfFailure = BaseResult()
        resultOfFailure.errorCodeLocal = "-000002"
        resultData.value = resultOfFailure
    }
}
