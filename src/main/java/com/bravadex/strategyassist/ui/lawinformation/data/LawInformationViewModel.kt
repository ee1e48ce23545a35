/*
 * Passes the UI's law information requests to one repository per view model, so the list page
 * counter and the shared list LiveData last as long as this view model.
 */
package com.bravadex.strategyassist.ui.lawinformation.data

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bravadex.strategyassist.application.base.BaseViewModel
import com.bravadex.strategyassist.been.lawinfo.LawInfoDetailsResult
import com.bravadex.strategyassist.been.lawinfo.LawInfoListResult

class LawInformationViewModel (application: Application) : BaseViewModel(application) {
    private val lawInformationRepository: LawInformationRepository = LawInformationRepository()

    /**
     * Each read returns the repository's single shared LiveData, so one observer receives the
     * replies to every getLawInfoList call.
     */
    val lawInfoListResult: MutableLiveData<LawInfoListResult>
        get() = lawInformationRepository.getLawInfoListResult()

    fun getLawInfoList(isPullDown: Boolean, showDialog: Boolean, column: String?) {
        lawInformationRepository.getBoughtArticleList(isPullDown, showDialog, column)
    }

    fun getLawInfoDetailResult(requestMap: Map<String, *>): MutableLiveData<LawInfoDetailsResult> {
        return lawInformationRepository.getLawInfoDetailResult(requestMap)
    }
}
