/*
 * Bundles four results (home summary, notice list, product list and law menu) into one BaseResult
 * for the home page. The only constructor takes all four at once and stores the references as
 * given, so a caller that has only some of the parts passes null for the rest. Each setter later
 * swaps one part without touching the others.
 */
package com.bravadex.strategyassist.been.homepage;

import com.bravadex.strategyassist.been.BaseResult;
import com.bravadex.strategyassist.been.homesummary.HomeSummaryInfoResult;
import com.bravadex.strategyassist.been.lawinfo.LawInfoMenuResult;
import com.bravadex.strategyassist.been.notice.NoticeListInfoResult;
import com.bravadex.strategyassist.been.query.ProductsListInfoResult;

/**
 * @Description:首页信息整合对象
 */
public class HomePageInfoResult extends BaseResult {

    /**
     * 首页概要汇总信息
     */
    private HomeSummaryInfoResult homeSummaryInfo;


    /**
     * 通知信息
     */
    private NoticeListInfoResult noticeListInfo;


    /**
     * 首页产品列表信息
     */
    private ProductsListInfoResult productsListInfo;

    /**
     * Law信息
     */
    private LawInfoMenuResult lawInfoMenuInfo;

    /**
     * With no no-argument constructor, any code that builds this object must supply all four
     * parts, in the order summary, notice, product, law.
     */
    public HomePageInfoResult(HomeSummaryInfoResult homeSummaryInfo,
                              NoticeListInfoResult noticeListInfo,
                              ProductsListInfoResult productsListInfo,
                              LawInfoMenuResult lawInfoMenuInfo) {
        this.homeSummaryInfo = homeSummaryInfo;
        this.noticeListInfo = noticeListInfo;
        this.productsListInfo = productsListInfo;
        this.lawInfoMenuInfo = lawInfoMenuInfo;
    }

    public HomeSummaryInfoResult getHomeSummaryInfo() {
        return homeSummaryInfo;
    }

    public void setHomeSummaryInfo(HomeSummaryInfoResult homeSummaryInfo) {
        this.homeSummaryInfo = homeSummaryInfo;
    }

    public NoticeListInfoResult getNoticeListInfo() {
        return noticeListInfo;
    }

    public void setNoticeListInfo(NoticeListInfoResult noticeListInfo) {
        this.noticeListInfo = noticeListInfo;
    }

    public ProductsListInfoResult getProductsListInfo() {
        return productsListInfo;
    }

    public void setProductsListInfo(ProductsListInfoResult productsListInfo) {
        this.productsListInfo = productsListInfo;
    }

    public LawInfoMenuResult getLawInfoMenuInfo() {
        return lawInfoMenuInfo;
    }

    /**
     * Stores the reference without copying, so later changes to the passed menu result show
     * through here.
     */
    public void setLawInfoMenuInfo(LawInfoMenuResult lawInfoMenuInfo) {
        this.lawInfoMenuInfo = lawInfoMenuInfo;
    }
}
