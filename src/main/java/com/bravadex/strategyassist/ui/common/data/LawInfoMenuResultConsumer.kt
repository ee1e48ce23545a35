/*
 * Forwards each LawInfoMenuResult from an RxJava stream into the LiveData through setValue, which
 * must run on the main thread.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.been.lawinfo.LawInfoMenuResult

import io.reactivex.rxjava3.functions.Consumer

class LawInfoMenuResultConsumer(private val resultData: MutableLiveData<LawInfoMenuResult?>) :
    Consumer<LawInfoMenuResult?> {
    override fun accept(result: LawInfoMenuResult?) {
        if ("2000" == result?.code) {
            resultData.value = result
        } else {
            // A non-null result is posted whatever its code is; a null result is replaced by a
            // fallback with errorCodeLocal "-000002".
            result?.let {
                resultData.value = it
            } ?: run {
                resultData.value = LawInfoMenuResult().apply {
                    errorCodeLocal = "-000002"
                }
            }
        }
    }
}
