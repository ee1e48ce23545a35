/*
 * Supplies the product list for a combobox inside a BaseResult; info starts empty rather than
 * null, and setInfo replaces the whole list reference.
 */
package com.bravadex.strategyassist.been.query;

import com.bravadex.strategyassist.been.BaseResult;

import java.util.ArrayList;

/**
 * @Description:产品列表combobox信息
 */
public class ProductsListInfoResult extends BaseResult {


    private ArrayList<ProductsListItemInfo> info = new ArrayList<>();


    public ArrayList<ProductsListItemInfo> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<ProductsListItemInfo> info) {
        this.info = info;
    }
}
