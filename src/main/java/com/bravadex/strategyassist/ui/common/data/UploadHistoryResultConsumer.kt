/*
 * Each upload-history response is delivered to the given LiveData, with a null response replaced
 * by a result with local error code -000002.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.BaseResult

import io.reactivex.rxjava3.functions.Consumer

class UploadHistoryResultConsumer(
    private val resultData: MutableLiveData<BaseResult>
) :
    Consumer<BaseResult?> {
    override fun accept(result: BaseResult?) {
        if ("2000" == result?.code) {
            // Both non-null branches set the same object, so a response with any non-2000 code
            // reaches the observer unmarked; errorCodeLocal is set only for the null case.
            resultData.value = result
        } else if (result != null) {
            resultData.value = result
        } else {
            val resultOfFailure = BaseResult()
            resultOfFailure.errorCodeLocal = "-000002"
            resultData.value = resultOfFailure
        }
    }
}
