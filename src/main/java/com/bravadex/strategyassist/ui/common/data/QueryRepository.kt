/*
 * Wraps a set of app endpoints as form POST requests made with RxHttp, each turned into a LiveData
 * a caller can observe. Most methods follow one path: create a new MutableLiveData, post the form
 * fields to a NetworkUrl endpoint, parse the body into the matching result class, switch to the
 * Android main thread, and hand the value or the error to a consumer pair built around that
 * LiveData. The LiveData is returned at once, before any response arrives. The home-page method
 * instead joins three requests into one result, and the real-name check sets its LiveData inline.
 * The report-record list is the one stateful flow: it keeps reportRecordResult and
 * currentReportRecordPage on the instance and passes the repository itself to its consumers, so
 * callers observe one shared LiveData instead of a new one per call.
 */
package com.bravadex.strategyassist.ui.common.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.application.base.BaseAppApplication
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
import com.bravadex.strategyassist.utils.networkurl.NetworkUrl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import rxhttp.RxHttp

/**
 * 查询业务相关的请求
 */
class QueryRepository {

    /**
     * One LiveData for the report-record list, shared by every call to getReportRecordList. That
     * call returns nothing, so observers must attach here through getReportRecordListResult. It is
     * created with the repository and lives as long as this instance.
     */
    val reportRecordResult = MutableLiveData<ReportRecordListResult>()

    /**
     * Page number sent as "page" in the report-record request. It starts at 1, and
     * getReportRecordList only ever resets it to 1, on a pull-down. It is public and mutable, and
     * the report-record consumers receive this repository, so it can be changed from there.
     */
    var currentReportRecordPage = 1

    /**
     * 获取首页产品列表结果
     */
    fun getHomeProductsListInfo(requestMap: Map<String, *>): MutableLiveData<ProductsListInfoResult> {
        // A fresh LiveData per call, so two calls never share results; the caller must keep and
        // observe the returned instance.
        val linkResult = MutableLiveData<ProductsListInfoResult>()
        // The request starts on subscribe, inside this call. Every entry of requestMap becomes a
        // form field, so the caller must supply any token this endpoint needs.
        RxHttp.postForm(NetworkUrl.URL_HOME_PRODUCTS)
            .addAll(requestMap)
            .toObservable(ProductsListInfoResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HomeProductsListInfoResultConsumer(linkResult as MutableLiveData<ProductsListInfoResult?>), HomeProductsListInfoErrorConsumer(linkResult as MutableLiveData<ProductsListInfoResult?>))
        // Returned before the response arrives, it holds no value until a consumer sets one.
        // observeOn puts both success and error on the main thread, where LiveData allows
        // setValue. The casts to a nullable type argument are unchecked under type erasure and
        // pass this same object, so the consumers write straight into the returned instance.
        return linkResult
    }

    /**
     * 获取首页通知公告结果
     */
    fun getNoticeListInfo(requestMap: Map<String, *>): MutableLiveData<NoticeListInfoResult> {
        val linkResult = MutableLiveData<NoticeListInfoResult>()
        // Same request path as getHomeProductsListInfo, against the notice endpoint.
        RxHttp.postForm(NetworkUrl.URL_HOME_NOTICE)
            .addAll(requestMap)
            .toObservable(NoticeListInfoResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NoticeListInfoResultConsumer(linkResult as MutableLiveData<NoticeListInfoResult?>), NoticeListInfoErrorConsumer(linkResult))
        // Only the success consumer receives a cast here; the error consumer takes the LiveData as
        // declared. Both still target this one object.
        return linkResult
    }

    /**
     * 获取首页总结数据结果
     */
    fun getHomeSummaryInfo(requestMap: Map<String, *>): MutableLiveData<HomeSummaryInfoResult> {
        val linkResult = MutableLiveData<HomeSummaryInfoResult>()
        // Same request path as the methods above, against the summary endpoint.
        RxHttp.postForm(NetworkUrl.URL_HOME_SUMMARY)
            .addAll(requestMap)
            .toObservable(HomeSummaryInfoResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HomeSummaryInfoResultConsumer(linkResult as MutableLiveData<HomeSummaryInfoResult?>), HomeSummaryInfoErrorConsumer(linkResult as MutableLiveData<HomeSummaryInfoResult?>))
        return linkResult
    }

    /**
     * 获取政策法规菜单列表结果
     */
    fun getLawInfoMenuInfo(): MutableLiveData<LawInfoMenuResult> {
        // Unlike most methods, this one builds its own form with only the token. The token is read
        // when the call is made, so a later login or logout does not change a request already
        // sent.
        val requestMap = HashMap<String, String>()
        requestMap["token"] = BaseAppApplication.getUserToken()
        val linkResult = MutableLiveData<LawInfoMenuResult>()
        RxHttp.postForm(NetworkUrl.URL_HOME_NEWS_COLUMN)
            .addAll(requestMap)
            .toObservable(LawInfoMenuResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LawInfoMenuResultConsumer(linkResult as MutableLiveData<LawInfoMenuResult?>), LawInfoMenuErrorConsumer(linkResult as MutableLiveData<LawInfoMenuResult?>))
        return linkResult
    }

    /**
     * 获取首页综合数据结果
     * 合并通知公告、产品列表、政策法规菜单
     */
    fun getHomePageInfoResult(): MutableLiveData<HomePageInfoResult> {
        // One map, read once, feeds all three requests below, so all three carry the same token.
        val requestMap = HashMap<String, String>()
        requestMap["token"] = BaseAppApplication.getUserToken()
        val linkResult = MutableLiveData<HomePageInfoResult>()
        // Nothing is sent yet: each of these three chains runs only when Single.zip subscribes to
        // it. singleOrError turns the one-item stream into a Single and fails if the stream ends
        // with no item or more than one. onErrorReturnItem then swaps that failure, or a network
        // failure, for a default-constructed result.
        val noticeResult = RxHttp.postForm(NetworkUrl.URL_HOME_NOTICE)
            .addAll(requestMap)
            .toObservable(NoticeListInfoResult::class.java)
            .singleOrError()
            .onErrorReturnItem(NoticeListInfoResult())
        // Same shape as the notice source; a failure here leaves the products part as an empty
        // ProductsListInfoResult.
        val productsResult = RxHttp.postForm(NetworkUrl.URL_HOME_PRODUCTS)
            .addAll(requestMap)
            .toObservable(ProductsListInfoResult::class.java)
            .singleOrError()
            .onErrorReturnItem(ProductsListInfoResult())
        // Same shape again, for the law-info menu shown by getLawInfoMenuInfo.
        val columnResult = RxHttp.postForm(NetworkUrl.URL_HOME_NEWS_COLUMN)
            .addAll(requestMap)
            .toObservable(LawInfoMenuResult::class.java)
            .singleOrError()
            .onErrorReturnItem(LawInfoMenuResult())
        // Zip emits only after all three requests finish, so the page is posted once with every
        // part present. Each source already falls back to an empty result, so a failed part shows
        // up as an empty object instead of failing the whole page. HomePageInfoErrorConsumer is left for
        // errors raised inside the zip itself. The first field of HomePageInfoResult is always
        // null here.
        Single.zip(noticeResult, productsResult,
            columnResult, { notices, products, columns ->
                HomePageInfoResult(null, notices, products, columns)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HomePageInfoResultConsumer(linkResult as MutableLiveData<HomePageInfoResult?>), HomePageInfoErrorConsumer(linkResult as MutableLiveData<HomePageInfoResult?>))
        // Observers get exactly one value per call, after the slowest of the three requests has
        // finished.
        return linkResult
    }

    /**
     * 获取报告产品详情结果
     */
    fun getProductDetailInfoResult(requestMap: Map<String, *>): MutableLiveData<ProductDetailResult> {
        val linkResult = MutableLiveData<ProductDetailResult>()
        // Same single-request path; the LiveData is passed without a cast, so the consumers take
        // the non-null type argument.
        RxHttp.postForm(NetworkUrl.URL_PRODUCT_DETAIL)
            .addAll(requestMap)
            .toObservable(ProductDetailResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProductDetailResultConsumer(linkResult), ProductDetailErrorConsumer(linkResult))
        return linkResult
    }

    /**
     * 检查查询是否需要实名认证
     */
    fun checkQueryNeedRealName(): MutableLiveData<RealNameDetailResult> {
        val requestMap = HashMap<String, String>()
        requestMap["token"] = BaseAppApplication.getUserToken()
        val linkResult = MutableLiveData<RealNameDetailResult>()
        // Success and failure are handled by inline lambdas instead of a consumer pair, so the
        // branches below are all of this method's handling.
        RxHttp.postForm(NetworkUrl.URL_QUERY_NEED_REAL_NAME)
            .addAll(requestMap)
            .toObservable(RealNameDetailResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // This branch and the next both set the response as it is, so any non-null
                // response reaches observers whatever its code. Only a null item falls through to
                // the local error.
                if ("2000" == it?.code) {
                    linkResult.value = it
                } else if (null != it) {
                    linkResult.value = it
                } else {
                    // A null item and a request error end the same way: an empty result marked
                    // with the local code "-000002". Observers therefore always get a value, never
                    // silence.
                    val dataResult = RealNameDetailResult()
                    dataResult.setErrorCodeLocal("-000002")
                    linkResult.value = dataResult
                }
            }, {
                // Network and parse errors land here; the throwable is dropped, so observers see
                // only the local code.
                val dataResult = RealNameDetailResult()
                dataResult.setErrorCodeLocal("-000002")
                linkResult.value = dataResult
            })
        return linkResult
    }

    /**
     * 获取查询搜索结果
     */
    fun getQuerySearchResult(requestMap: Map<String, *>): MutableLiveData<QuerySearchResult> {
        val linkResult = MutableLiveData<QuerySearchResult>()
        // Search terms and paging, if any, come entirely from requestMap; nothing is added here.
        RxHttp.postForm(NetworkUrl.URL_QUERY_SEARCH)
            .addAll(requestMap)
            .toObservable(QuerySearchResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QuerySearchResultConsumer(linkResult), QuerySearchErrorConsumer(linkResult))
        return linkResult
    }

    /**
     * 获取查询详情web url地址结果
     */
    fun getProductDetailUrlResult(requestMap: Map<String, *>): MutableLiveData<BaseResultInfoString> {
        val linkResult = MutableLiveData<BaseResultInfoString>()
        // Returns a BaseResultInfoString, the same result type as the two auth-file methods below,
        // so observers tell them apart only by which LiveData they hold.
        RxHttp.postForm(NetworkUrl.URL_PRODUCT_DETAIL_URL)
            .addAll(requestMap)
            .toObservable(BaseResultInfoString::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProductDetailUrlResultConsumer(linkResult), ProductDetailUrlErrorConsumer(linkResult))
        return linkResult
    }

    /**
     * 获取授权文件内容结果
     */
    fun getAuthFileContentResult(requestMap: Map<String, *>): MutableLiveData<BaseResultInfoString> {
        val linkResult = MutableLiveData<BaseResultInfoString>()
        // Same path, with casts to the nullable type argument for its consumers.
        RxHttp.postForm(NetworkUrl.URL_AUTH_AUTH_FILE_CONTENT)
            .addAll(requestMap)
            .toObservable(BaseResultInfoString::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AuthFileContentResultConsumer(linkResult as MutableLiveData<BaseResultInfoString?>), AuthFileContentErrorConsumer(linkResult as MutableLiveData<BaseResultInfoString?>))
        return linkResult
    }

    /**
     * 获取授权文件保存结果
     */
    fun getSaveAuthFileResult(requestMap: Map<String, *>): MutableLiveData<BaseResultInfoString> {
        val linkResult = MutableLiveData<BaseResultInfoString>()
        // Same path, without casts.
        RxHttp.postForm(NetworkUrl.URL_AUTH_AUTH_FILE_SAVE)
            .addAll(requestMap)
            .toObservable(BaseResultInfoString::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SaveAuthFileResultConsumer(linkResult), SaveAuthFileErrorConsumer(linkResult))
        return linkResult
    }

    /**
     * 获取产品分享内容结果
     */
    fun getProductShareContentResult(requestMap: Map<String, *>): MutableLiveData<ProductShareContentResult> {
        val linkResult = MutableLiveData<ProductShareContentResult>()
        // Same single-request path for the share-content endpoint.
        RxHttp.postForm(NetworkUrl.URL_PRODUCT_SHARE_CONTENT)
            .addAll(requestMap)
            .toObservable(ProductShareContentResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProductShareContentResultConsumer(linkResult), ProductShareContentErrorConsumer(linkResult))
        return linkResult
    }

    /**
     * 获取统一订单对象结果
     */
    fun getPlanUnifiedResult(requestMap: MutableMap<String, in String>): MutableLiveData<UnifiedOrderInfoResult> {
        // Adds the current token only when the caller left it out, so a token already in the map
        // wins. This writes into the caller's map, which keeps the token after the call. For
        // example, {"goods_id": "x"} becomes {"goods_id": "x", "token": current token}. The
        // in-projection lets a String be put into a map typed for any supertype of String.
        if (!requestMap.containsKey("token")) {
            requestMap["token"] = BaseAppApplication.getUserToken()
        }
        val linkResult = MutableLiveData<UnifiedOrderInfoResult>()
        RxHttp.postForm(NetworkUrl.URL_PLAN_UNIFIED)
            .addAll(requestMap)
            .toObservable(UnifiedOrderInfoResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UnifiedOrderInfoResultConsumer(linkResult), UnifiedOrderInfoErrorConsumer(linkResult))
        return linkResult
    }

    /**
     * 获取支付需要的配置参数结果
     */
    fun getPlanConfigResult(requestMap: Map<String, *>): MutableLiveData<PaymentConfigResult> {
        val linkResult = MutableLiveData<PaymentConfigResult>()
        // The caller's map is sent unchanged; no token is added here, unlike getPlanUnifiedResult.
        RxHttp.postForm(NetworkUrl.URL_PLAN_CONF)
            .addAll(requestMap)
            .toObservable(PaymentConfigResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PaymentConfigResultConsumer(linkResult), PaymentConfigErrorConsumer(linkResult))
        return linkResult
    }

    /**
     * 获取订单支付状态结果
     */
    fun getOrderPayState(requestMap: Map<String, *>): MutableLiveData<OrderPayStateResult> {
        val linkResult = MutableLiveData<OrderPayStateResult>()
        // Each call sends one request. Checking the state again means calling again, which returns
        // a new LiveData each time.
        RxHttp.postForm(NetworkUrl.URL_PAYMENT_STATUS)
            .addAll(requestMap)
            .toObservable(OrderPayStateResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OrderPayStateResultConsumer(linkResult), OrderPayStateErrorConsumer(linkResult))
        return linkResult
    }

    /**
     * 获取企业信用查询信息结果
     */
    fun getCreditQueryInfoResult(requestMap: Map<String, *>): MutableLiveData<CreditQueryInfoResult> {
        val linkResult = MutableLiveData<CreditQueryInfoResult>()
        // Same single-request path, with nullable casts for the consumers.
        RxHttp.postForm(NetworkUrl.URL_CREDIT_QUERY)
            .addAll(requestMap)
            .toObservable(CreditQueryInfoResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CreditQueryInfoResultConsumer(linkResult as MutableLiveData<CreditQueryInfoResult?>), CreditQueryInfoErrorConsumer(linkResult as MutableLiveData<CreditQueryInfoResult?>))
        return linkResult
    }

    /**
     * 获取查询标签的结果
     */
    fun getQueryTagInfoResult(requestMap: Map<String, *>): MutableLiveData<QueryTagInfoResult> {
        val linkResult = MutableLiveData<QueryTagInfoResult>()
        // Same single-request path for the tag endpoint.
        RxHttp.postForm(NetworkUrl.URL_QUERY_TAGS)
            .addAll(requestMap)
            .toObservable(QueryTagInfoResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QueryTagInfoResultConsumer(linkResult), QueryTagInfoErrorConsumer(linkResult))
        return linkResult
    }

    /**
     * 获取上传历史记录的结果
     */
    fun getUploadHistoryResult(requestMap: Map<String, *>): MutableLiveData<BaseResult> {
        val linkResult = MutableLiveData<BaseResult>()
        // Parsed only as BaseResult, so observers get the base fields and no typed payload.
        RxHttp.postForm(NetworkUrl.URL_QUERY_UPLOAD_HISTORY)
            .addAll(requestMap)
            .toObservable(BaseResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UploadHistoryResultConsumer(linkResult), UploadHistoryErrorConsumer(linkResult))
        return linkResult
    }

    /**
     * 获取电子税票渠道信息的结果
     */
    fun getElectronicTaxChannelInfoResult(requestMap: Map<String, *>): MutableLiveData<ElectronicTaxChannelInfoResult> {
        val linkResult = MutableLiveData<ElectronicTaxChannelInfoResult>()
        // Same single-request path, with nullable casts, for the channel endpoint.
        RxHttp.postForm(NetworkUrl.URL_QEXT_QS_CHANNELS)
            .addAll(requestMap)
            .toObservable(ElectronicTaxChannelInfoResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ElectronicTaxChannelInfoResultConsumer(linkResult as MutableLiveData<ElectronicTaxChannelInfoResult?>), ElectronicTaxChannelInfoErrorConsumer(linkResult as MutableLiveData<ElectronicTaxChannelInfoResult?>))
        return linkResult
    }

    /**
     * Returns the shared LiveData rather than a new one. Observe it before calling
     * getReportRecordList, which returns nothing itself.
     */
    fun getReportRecordListResult(): MutableLiveData<ReportRecordListResult> {
        return reportRecordResult
    }

    /**
     * 获取报告查询记录列表
     */
    fun getReportRecordList(isPullDown: Boolean, showDialog: Boolean, goodsId: String?) {
        // A pull-down refresh restarts from page 1. Otherwise the current page is sent as it is:
        // with currentReportRecordPage at 3 and isPullDown false, page 3 is requested. Nothing in
        // this method advances the page afterwards.
        if (isPullDown) {
            currentReportRecordPage = 1
        }
        // Fields are added one by one instead of from a map: page, a fixed page size of 15,
        // goods_id as passed (possibly null) and the current token. Both consumers get isPullDown,
        // showDialog and this repository, but in different orders: the error consumer takes
        // showDialog first.
        RxHttp.postForm(NetworkUrl.URL_QUERY_LIST)
            .add("page", currentReportRecordPage)
            .add("pageSize", 15)
            .add("goods_id", goodsId)
            .add("token", BaseAppApplication.getUserToken())
            .toObservable(ReportRecordListResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ReportRecordListResultConsumer(isPullDown, showDialog, this),
                ReportRecordListErrorConsumer(showDialog, isPullDown, this)
            )
    }

    /**
     * 获取删除查询记录的结果
     */
    fun getDeleteReportRecordResult(requestMap: Map<String, *>): MutableLiveData<BaseResult> {
        val linkResult = MutableLiveData<BaseResult>()
        // Parsed as BaseResult, with nullable casts for the consumers. The records to delete are
        // named only by requestMap.
        RxHttp.postForm(NetworkUrl.URL_QUERY_DEL)
            .addAll(requestMap)
            .toObservable(BaseResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeleteReportRecordResultConsumer(linkResult as MutableLiveData<BaseResult?>), DeleteReportRecordErrorConsumer(linkResult as MutableLiveData<BaseResult?>))
        return linkResult
    }

    /**
     * 创建电子税票的渠道参数和订单id
     */
    fun getCreateTaxInvoiceChannelOrderIdResult(requestMap: Map<String, *>): MutableLiveData<TaxInvoiceChannelOrderIdResult> {
        val linkResult = MutableLiveData<TaxInvoiceChannelOrderIdResult>()
        // The consumer arguments are split over lines but follow the same cast-and-share pattern
        // as the methods above.
        RxHttp.postForm(NetworkUrl.URL_QEXT_QS_GENERATE_ORDER)
            .addAll(requestMap)
            .toObservable(TaxInvoiceChannelOrderIdResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CreateTaxInvoiceChannelOrderIdResultConsumer(linkResult as MutableLiveData<TaxInvoiceChannelOrderIdResult?>),
                CreateTaxInvoiceChannelOrderIdErrorConsumer(linkResult as MutableLiveData<TaxInvoiceChannelOrderIdResult?>)
            )
        return linkResult
    }

    /**
     * 获得二维码信息的结果
     */
    fun getQrcodeInfoResult(requestMap: Map<String, *>): MutableLiveData<TaxInvoiceQrcodeInfoResult> {
        val linkResult = MutableLiveData<TaxInvoiceQrcodeInfoResult>()
        // Same single-request path; the QR-code payload comes back in TaxInvoiceQrcodeInfoResult.
        RxHttp.postForm(NetworkUrl.URL_QEXT_QS_QRCODE_GCODE)
            .addAll(requestMap)
            .toObservable(TaxInvoiceQrcodeInfoResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QrcodeInfoResultConsumer(linkResult), QrcodeInfoErrorConsumer(linkResult))
        return linkResult
    }

    /**
     * 获得二维码校验的结果
     */
    fun getQrcodeVerifyResult(requestMap: Map<String, *>): MutableLiveData<TaxInvoiceQrcodeVerifyResult> {
        val linkResult = MutableLiveData<TaxInvoiceQrcodeVerifyResult>()
        // Same single-request path; what is checked is decided by requestMap alone.
        RxHttp.postForm(NetworkUrl.URL_QEXT_QS_QRCODE_VERIFY)
            .addAll(requestMap)
            .toObservable(TaxInvoiceQrcodeVerifyResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QrcodeVerifyResultConsumer(linkResult), QrcodeVerifyErrorConsumer(linkResult))
        return linkResult
    }

    /**
     * 发送短信校验码的结果
     */
    fun getTaxInvoiceSendsSmsResult(requestMap: Map<String, *>): MutableLiveData<BaseResult> {
        val linkResult = MutableLiveData<BaseResult>()
        // Parsed only as BaseResult, so observers learn only the base fields of the send.
        RxHttp.postForm(NetworkUrl.URL_QEXT_QS_NORMAL_SENDSMS)
            .addAll(requestMap)
            .toObservable(BaseResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TaxInvoiceSendsSmsResultConsumer(linkResult), TaxInvoiceSendsSmsErrorConsumer(linkResult))
        return linkResult
    }

    /**
     * 账号登录的结果
     */
    fun getAccountLoginResult(requestMap: Map<String, *>): MutableLiveData<BaseResult> {
        val linkResult = MutableLiveData<BaseResult>()
        // Same path, with nullable casts. Any credentials travel only in requestMap; this method
        // adds nothing to them.
        RxHttp.postForm(NetworkUrl.URL_QEXT_QS_NORMAL_LOGIN)
            .addAll(requestMap)
            .toObservable(BaseResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AccountLoginResultConsumer(linkResult as MutableLiveData<BaseResult?>), AccountLoginErrorConsumer(linkResult as MutableLiveData<BaseResult?>))
        return linkResult
    }

    /**
     * 短信验证方式登录的结果
     */
    fun getSmsLoginResult(requestMap: Map<String, *>): MutableLiveData<BaseResult> {
        val linkResult = MutableLiveData<BaseResult>()
        // Same path, without casts; the SMS code, like every other field, comes from requestMap.
        RxHttp.postForm(NetworkUrl.URL_QEXT_QS_NORMAL_SMSLOGIN)
            .addAll(requestMap)
            .toObservable(BaseResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SmsLoginResultConsumer(linkResult), SmsLoginErrorConsumer(linkResult))
        // Like every LiveData-returning method here, it returns before the response. A value
        // appears only once a consumer sets it on the main thread.
        return linkResult
    }
}
