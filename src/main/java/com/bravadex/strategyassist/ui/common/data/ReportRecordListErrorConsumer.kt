/*
 * Any stream error while loading report records becomes a failure result with local error code
 * -000002. That result keeps the caller's showDialog and pullDown flags and is published on the
 * repository's reportRecordResult.
 */
package com.bravadex.strategyassist.ui.common.data

import com.bravadex.strategyassist.been.query.record.ReportRecordListResult

import io.reactivex.rxjava3.functions.Consumer

class ReportRecordListErrorConsumer(
    private val showDialog: Boolean,
    private val isPullDown: Boolean,
    private val queryRepository: QueryRepository
) :
    Consumer<Throwable?> {
    override fun accept(e: Throwable?) {
        val resultOfFailure = ReportRecordListResult()
        resultOfFailure.showDialog = showDialog
        resultOfFailure.pullDown = isPullDown
        resultOfFailure.errorCodeLocal = "-000002"
        queryRepository.reportRecordResult.value = resultOfFailure
    }
}
