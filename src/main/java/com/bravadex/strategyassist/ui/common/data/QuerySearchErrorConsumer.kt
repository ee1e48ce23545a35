/*
 * Maps stream errors to a new QuerySearchResult with only errorCodeLocal set and posts it, so
 * observers handle failures through the same LiveData as results.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData
import com.bravadex.strategyassist.been.query.QuerySearchResult
import io.reactivex.rxjava3.functions.Consumer

class QuerySearchErrorConsumer(private val resultData: MutableLiveData<QuerySearchResult>) :
    Consumer<Throwable?> {

    override fun accept(throwable: Throwable?) {
        val querySearchResult = QuerySearchResult()
        querySearchResult.errorCodeLocal = "-000002"
        resultData.value = querySearchResult
    }

}
