/*
 * Forwards each BaseResultInfoString from an RxJava stream to the LiveData through setValue, which
 * must run on the main thread.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.BaseResultInfoString

import io.reactivex.rxjava3.functions.Consumer

class AuthFileContentResultConsumer(private val resultData: MutableLiveData<BaseResultInfoString?>) :
    Consumer<BaseResultInfoString?> {
    override fun accept(string: BaseResultInfoString?) {
        // A non-null result is posted unchanged whether or not its code is "2000"; only null is
        // replaced by a fallback with errorCodeLocal "-000002".
        if ("2000" == string?.code) {
            resultData.value = string
        } else {
            string?.let {
                resultData.value = it
            } ?: run {
                resultData.value = BaseResultInfoString().apply {
                    errorCodeLocal = "-000002"
                }
            }
        }
    }
}
