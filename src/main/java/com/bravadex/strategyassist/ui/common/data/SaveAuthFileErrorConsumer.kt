/*
 * Any error from the save-auth-file stream is replaced with a fresh BaseResultInfoString carrying
 * local error code -000002. That result is set on the LiveData given at construction.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.BaseResultInfoString

import io.reactivex.rxjava3.functions.Consumer

class SaveAuthFileErrorConsumer(
    private val resultData: MutableLiveData<BaseResultInfoString>
) :
    Consumer<Throwable?> {
    override fun accept(e: Throwable?) {
        val resultOfFailure = BaseResultInfoString()
        resultOfFailure.errorCodeLocal = "-000002"
        resultData.value = resultOfFailure
    }
}
