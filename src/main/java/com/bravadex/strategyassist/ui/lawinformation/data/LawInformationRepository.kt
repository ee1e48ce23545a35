/*
 * Fetches law information articles with HTTP form posts and delivers each response on the main
 * thread through LiveData. A list request posts a page counter kept in this object and puts its
 * reply into one shared LiveData. Callers get that LiveData from getLawInfoListResult and must
 * observe it to see replies from getBoughtArticleList. A detail request instead returns a new
 * LiveData for each call. On both paths, a null response or an error callback becomes a fresh
 * result object with local error code "-000002", so observers still receive a value.
 */
package com.bravadex.strategyassist.ui.lawinformation.data

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.been.lawinfo.LawInfoDetailsResult
import com.bravadex.strategyassist.been.lawinfo.LawInfoListResult
import com.bravadex.strategyassist.utils.networkurl.NetworkUrl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import rxhttp.RxHttp

class LawInformationRepository {

    /**
     * Shared by every list request, so an observer here receives every later list reply, whatever
     * column was asked for.
     */
    private val lawInfoResult = MutableLiveData<LawInfoListResult>()

    /**
     * Next page to request, starting at 1. Example: a pull-down sends page 1, a "2000" reply
     * raises this to 2, and the next load-more sends page 2.
     */
    private var currentLawInfoPage = 1

    // 获取文章详情
    fun getLawInfoDetailResult(requestMap: Map<String, *>): MutableLiveData<LawInfoDetailsResult> {
        // A new LiveData per call, so separate detail requests do not overwrite each other's
        // value.
        val data = MutableLiveData<LawInfoDetailsResult>()

        RxHttp.postForm(NetworkUrl.URL_HOME_NEWS_DETAIL)
                .addAll(requestMap)
                .toObservable(LawInfoDetailsResult::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (it != null && it.code == "2000"){
                                it.code = "2000"
                                data.value = it
                            } else if (it != null) {
                                data.value = it
                            }
                            else{
                                // A null response still produces a value, so the observer is
                                // always called.
                                val result = LawInfoDetailsResult()
                                result.errorCodeLocal = "-000002"
                                data.value = result
                            }
                        },
                        {
                            val result = LawInfoDetailsResult()
                            result.errorCodeLocal = "-000002"
                            data.value = result
                        }
                )

        // Returned before the request finishes; its value is set later inside the subscribe
        // callbacks.
        return data
    }

    // 获取列表结果
    fun getLawInfoListResult(): MutableLiveData<LawInfoListResult> {
        return lawInfoResult
    }

    // 获取新闻列表
    fun getBoughtArticleList(isPullDown: Boolean, showDialog: Boolean, column: String?) {

        if (isPullDown) {
            currentLawInfoPage = 1
        }

        RxHttp.postForm(NetworkUrl.URL_HOME_NEWS)
                .add("page", currentLawInfoPage)
                .add("pageSize", 15)
                .add("column", column)
                .add("token", BaseAppApplication.getUserToken())
                .toObservable(LawInfoListResult::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // The request flags are copied onto the reply so observers can tell
                            // which kind of load it answers; the ?. calls skip a null reply, which
                            // the last branch handles.
                            it?.pullDown = isPullDown
                            it?.showDialog = showDialog
                            if (it != null && it.code == "2000"){
                                it.code = "2000"
                                // Only a "2000" reply advances the page, so after any other reply
                                // the next call asks for the same page again.
                                currentLawInfoPage++
                                lawInfoResult.value = it
                            }else if (it != null){
                                // A reply with code "003009" reaches observers as "2000" but does
                                // not advance the page. Example: page 3 answering "003009" is
                                // delivered as "2000" while the counter stays at 3.
                                if (it.code == "003009"){
                                    it.code = "2000"
                                }
                                lawInfoResult.value = it
                            }
                            else {
                                val result = LawInfoListResult()
                                result.showDialog = showDialog
                                result.pullDown = isPullDown
                                result.errorCodeLocal = "-000002"
                                lawInfoResult.value = result
                            }
                        },
                        {
                            // The error callback builds the same fallback as a null reply, keeping
                            // both request flags.
                            val result = LawInfoListResult()
                            result.showDialog = showDialog
                            result.pullDown = isPullDown
                            result.errorCodeLocal = "-000002"
                            lawInfoResult.value = result
                        }
                )
    }
}
