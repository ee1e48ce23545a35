/*
 * Gives the UI access to query, payment, tax-invoice, report-record and login requests by
 * forwarding every call unchanged to a single QueryRepository and returning the MutableLiveData
 * that repository returns. The view model keeps no state of its own beyond that repository. Report
 * records work differently: getReportRecordList returns nothing and reportRecordListResult is read
 * separately, while the ReportRecordList consumers in this package publish outcomes on the
 * repository's reportRecordResult.
 */
package com.bravadex.strategyassist.ui.common.data

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.application.base.BaseViewModel
import com.bravadex.strategyassist.been.BaseResult
import com.bravadex.strategyassist.been.BaseResultInfoString
import com.bravadex.strategyassist.been.homepage.HomePageInfoResult
import com.bravadex.strategyassist.been.homesummary.HomeSummaryInfoResult
import com.bravadex.strategyassist.been.lawinfo.LawInfoMenuResult
import com.bravadex.strategyassist.been.mine.RealNameDetailResult
import com.bravadex.strategyassist.been.notice.NoticeListInfoResult
import com.bravadex.strategyassist.been.pay.OrderPayStateResult
import com.bravadex.strategyassist.been.pay.PaymentConfigResult
import com.bravadex.strategyassist.been.query.ProductDetailResult
import com.bravadex.strategyassist.been.query.ProductShareContentResult
import com.bravadex.strategyassist.been.query.ProductsListInfoResult
import com.bravadex.strategyassist.been.query.QuerySearchResult
import com.bravadex.strategyassist.been.query.QueryTagInfoResult
import com.bravadex.strategyassist.been.query.UnifiedOrderInfoResult
import com.bravadex.strategyassist.been.query.company.CreditQueryInfoResult
import com.bravadex.strategyassist.been.query.electronictax.ElectronicTaxChannelInfoResult
import com.bravadex.strategyassist.been.query.electronictax.TaxInvoiceChannelOrderIdResult
import com.bravadex.strategyassist.been.query.electronictax.TaxInvoiceQrcodeInfoResult
import com.bravadex.strategyassist.been.query.electronictax.TaxInvoiceQrcodeVerifyResult
import com.bravadex.strategyassist.been.query.record.ReportRecordListResult

import java.util.HashMap

class QueryViewModel(application: Application) : BaseViewModel(application) {
    /**
     * There is one repository per view model instance, so repository state lasts as long as this
     * view model. One example is the currentReportRecordPage counter that
     * ReportRecordListResultConsumer advances.
     */
    private val queryRepository = QueryRepository()
    /**
     * Requests are described by a read-only map of String keys to values of any type, which is
     * passed on without being read or copied here.
     */
    fun getHomeProductsListInfo(requestMap: Map<String, *>): MutableLiveData<ProductsListInfoResult> {
        return queryRepository.getHomeProductsListInfo(requestMap)
    }

    /**
     * This is one of three methods that take no request map, along with getHomePageInfoResult and
     * checkQueryNeedRealName.
     */
    fun getLawInfoMenuInfo(): MutableLiveData<LawInfoMenuResult> {
        return queryRepository.getLawInfoMenuInfo()
    }

    fun getNoticeListInfo(requestMap: Map<String, *>): MutableLiveData<NoticeListInfoResult> {
        return queryRepository.getNoticeListInfo(requestMap)
    }

    fun getHomeSummaryInfo(requestMap: Map<String, *>): MutableLiveData<HomeSummaryInfoResult> {
        return queryRepository.getHomeSummaryInfo(requestMap)
    }

    fun getHomePageInfoResult(): MutableLiveData<HomePageInfoResult> {
        return queryRepository.getHomePageInfoResult()
    }

    fun getProductDetailInfoResult(requestMap: Map<String, *>): MutableLiveData<ProductDetailResult> {
        return queryRepository.getProductDetailInfoResult(requestMap)
    }

    fun checkQueryNeedRealName(): MutableLiveData<RealNameDetailResult> {
        return queryRepository.checkQueryNeedRealName()
    }

    fun getQuerySearchResult(requestMap: Map<String, *>): MutableLiveData<QuerySearchResult> {
        return queryRepository.getQuerySearchResult(requestMap)
    }

    fun getProductDetailUrlResult(requestMap: Map<String, *>): MutableLiveData<BaseResultInfoString> {
        return queryRepository.getProductDetailUrlResult(requestMap)
    }

    fun getAuthFileContentResult(requestMap: Map<String, *>): MutableLiveData<BaseResultInfoString> {
        return queryRepository.getAuthFileContentResult(requestMap)
    }

    fun getSaveAuthFileResult(requestMap: Map<String, *>): MutableLiveData<BaseResultInfoString> {
        return queryRepository.getSaveAuthFileResult(requestMap)
    }

    fun getProductShareContentResult(requestMap: Map<String, *>): MutableLiveData<ProductShareContentResult> {
        return queryRepository.getProductShareContentResult(requestMap)
    }

    /**
     * This is the only method taking a MutableMap whose values accept String, so the repository
     * may add String entries to the caller's map. Pass a map you are willing to see changed, for
     * example a MutableMap<String, Any>.
     */
    fun getPlanUnifiedResult(requestMap: MutableMap<String, in String>): MutableLiveData<UnifiedOrderInfoResult> {
        return queryRepository.getPlanUnifiedResult(requestMap)
    }

    fun getPlanConfigResult(requestMap: Map<String, *>): MutableLiveData<PaymentConfigResult> {
        return queryRepository.getPlanConfigResult(requestMap)
    }

    fun getOrderPayState(requestMap: Map<String, *>): MutableLiveData<OrderPayStateResult> {
        return queryRepository.getOrderPayState(requestMap)
    }

    fun getCreditQueryInfoResult(requestMap: Map<String, *>): MutableLiveData<CreditQueryInfoResult> {
        return queryRepository.getCreditQueryInfoResult(requestMap)
    }

    fun getQueryTagInfoResult(requestMap: Map<String, *>): MutableLiveData<QueryTagInfoResult> {
        return queryRepository.getQueryTagInfoResult(requestMap)
    }

    /**
     * This returns a plain BaseResult, as do the delete, SMS and login methods below, so success
     * can only be read from its code field. The BaseResult consumers in this package publish any
     * non-null response with its code unchanged.
     */
    fun getUploadHistoryResult(requestMap: Map<String, *>): MutableLiveData<BaseResult> {
        return queryRepository.getUploadHistoryResult(requestMap)
    }

    /**
     * This is a getter, not a stored field. Every read calls getReportRecordListResult() on the
     * repository and returns whatever LiveData it gives back at that moment.
     */
    val reportRecordListResult: MutableLiveData<ReportRecordListResult>
        get() = queryRepository.getReportRecordListResult()

    /**
     * This returns nothing; the outcome is published on the repository's reportRecordResult. The
     * ReportRecordList consumers copy isPullDown and showDialog onto each result, so the observer
     * gets back the flags passed here. goodsId may be null.
     */
    fun getReportRecordList(isPullDown: Boolean, showDialog: Boolean, goodsId: String?) {
        queryRepository.getReportRecordList(isPullDown, showDialog, goodsId)
    }

    fun getElectronicTaxChannelInfoResult(requestMap: Map<String, *>): MutableLiveData<ElectronicTaxChannelInfoResult> {
        return queryRepository.getElectronicTaxChannelInfoResult(requestMap)
    }

    fun getDeleteReportRecordResult(requestMap: Map<String, *>): MutableLiveData<BaseResult> {
        return queryRepository.getDeleteReportRecordResult(requestMap)
    }

    /**
     * The channel info, channel order id, QR code info, QR code verify and tax invoice SMS
     * requests are each forwarded on their own, and nothing here enforces an order between them.
     */
    fun getCreateTaxInvoiceChannelOrderIdResult(requestMap: Map<String, *>): MutableLiveData<TaxInvoiceChannelOrderIdResult> {
        return queryRepository.getCreateTaxInvoiceChannelOrderIdResult(requestMap)
    }

    fun getQrcodeInfoResult(requestMap: Map<String, *>): MutableLiveData<TaxInvoiceQrcodeInfoResult> {
        return queryRepository.getQrcodeInfoResult(requestMap)
    }

    fun getQrcodeVerifyResult(requestMap: Map<String, *>): MutableLiveData<TaxInvoiceQrcodeVerifyResult> {
        return queryRepository.getQrcodeVerifyResult(requestMap)
    }

    fun getTaxInvoiceSendsSmsResult(requestMap: Map<String, *>): MutableLiveData<BaseResult> {
        return queryRepository.getTaxInvoiceSendsSmsResult(requestMap)
    }

    fun getAccountLoginResult(requestMap: Map<String, *>): MutableLiveData<BaseResult> {
        return queryRepository.getAccountLoginResult(requestMap)
    }

    fun getSmsLoginResult(requestMap: Map<String, *>): MutableLiveData<BaseResult> {
        return queryRepository.getSmsLoginResult(requestMap)
    }

}
