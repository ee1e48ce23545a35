/*
 * Replaces any failure with a new PaymentConfigResult whose errorCodeLocal is set, then publishes
 * it through LiveData.setValue, which must run on the main thread.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.been.pay.PaymentConfigResult
import io.reactivex.rxjava3.functions.Consumer

class PaymentConfigErrorConsumer(private val resultData: MutableLiveData<PaymentConfigResult>) :
    Consumer<Throwable?> {

    override fun accept(throwable: Throwable?) {
        val paymentConfigResult = PaymentConfigResult()
        // The throwable's type and message are not kept, so observers cannot tell one failure from
        // another.
        paymentConfigResult.errorCodeLocal = "-000002"
        resultData.value = paymentConfigResult
    }

}
