/*
 * Handles errors from the tag-info stream by posting a fresh QueryTagInfoResult marked by
 * errorCodeLocal; the throwable is neither logged nor stored here.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.been.query.QueryTagInfoResult
import io.reactivex.rxjava3.functions.Consumer

class QueryTagInfoErrorConsumer(private val resultData: MutableLiveData<QueryTagInfoResult>) :
    Consumer<Throwable?> {

    override fun accept(throwable: Throwable?) {
        val queryTagInfoResult = QueryTagInfoResult()
        queryTagInfoResult.errorCodeLocal = "-000002"
        resultData.value = queryTagInfoResult
    }

}
