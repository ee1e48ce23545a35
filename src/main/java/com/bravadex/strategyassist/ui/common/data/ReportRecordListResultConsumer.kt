/*
 * Each report-record response is published on the repository's reportRecordResult after being
 * stamped with the caller's pullDown and showDialog flags. Only code 2000 advances the
 * repository's currentReportRecordPage.
 */
package com.bravadex.strategyassist.ui.common.data

import com.bravadex.strategyassist.been.query.record.ReportRecordListResult

import io.reactivex.rxjava3.functions.Consumer

/**
 * This constructor takes isPullDown before showDialog, the reverse of
 * ReportRecordListErrorConsumer, so arguments must follow each class's own order.
 */
class ReportRecordListResultConsumer(
    private val isPullDown: Boolean,
    private val showDialog: Boolean,
    private val queryRepository: QueryRepository
) :
    Consumer<ReportRecordListResult?> {
    override fun accept(result: ReportRecordListResult?) {
        result?.pullDown = isPullDown
        result?.showDialog = showDialog
        if ("2000" == result?.code) {
            result?.code = "2000"
            // The counter is incremented before the value is set, so an observer reading
            // currentReportRecordPage in its callback already sees the advanced value.
            queryRepository.currentReportRecordPage++
            queryRepository.reportRecordResult.value = result
        } else if (result != null) {
            // "003009" is delivered to the page as a successful result
            if ("003009" == result.code) {
                // The code is rewritten to 2000 but currentReportRecordPage is left as it was.
                result.code = "2000"
                queryRepository.reportRecordResult.value = result
            } else {
                queryRepository.reportRecordResult.value = result
            }
        } else {
            // A null response is reported exactly like a stream error, with local code -000002.
            val resultOfFailure = ReportRecordListResult()
            resultOfFailure.showDialog = showDialog
            resultOfFailure.pullDown = isPullDown
            resultOfFailure.errorCodeLocal = "-000002"
            queryRepository.reportRecordResult.value = resultOfFailure
        }
    }
}
