/*
 * Forwards each non-null PaymentConfigResult to the LiveData unchanged, leaving code checks to
 * observers; a null item becomes a new result carrying a local error code.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.been.pay.PaymentConfigResult
import io.reactivex.rxjava3.functions.Consumer

class PaymentConfigResultConsumer(private val resultData: MutableLiveData<PaymentConfigResult>) :
    Consumer<PaymentConfigResult?> {

    override fun accept(result: PaymentConfigResult?) {
        if ("2000" == result?.code) {
            // 操作成功
            resultData.value = result
        } else if (result != null) {
            // Taken for a non-null result whose code is null or anything other than "2000"; it is
            // posted exactly as in the first branch.
            resultData.value = result
        } else {
            val paymentConfigResult = PaymentConfigResult()
            paymentConfigResult.errorCodeLocal = "-000002"
            resultData.value = paymentConfigResult
        }
    }
}
