/*
 * Each save-auth-file response is set on the given LiveData exactly as received, whatever its
 * code, so the observer must check the code. Only a null response is replaced, by a result with
 * local error code -000002.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.BaseResultInfoString

import io.reactivex.rxjava3.functions.Consumer

class SaveAuthFileResultConsumer(
    private val resultData: MutableLiveData<BaseResultInfoString>
) :
    Consumer<BaseResultInfoString?> {
    override fun accept(string: BaseResultInfoString?) {
        if ("2000" == string?.code) {
            resultData.value = string
        } else if (string != null) {
            resultData.value = string
        } else {
            val resultOfFailure = BaseResultInfoString()
            resultOfFailure.errorCodeLocal = "-000002"
            resultData.value = resultOfFailure
        }
    }
}
