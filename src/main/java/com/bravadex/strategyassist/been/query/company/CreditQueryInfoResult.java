/*
 * Company credit search reply nested four levels deep: info.businessfuzzy.data.data is the list of
 * matches, each with companyName and creditNo. Reaching the first name takes
 * getInfo().getBusinessfuzzy().getData().getData().get(0).getCompanyName(), and every step can
 * return null. An empty ArrayList means the reply had the list but no matches.
 */
package com.bravadex.strategyassist.been.query.company;

import com.bravadex.strategyassist.been.BaseResult;
import java.util.ArrayList;

public class CreditQueryInfoResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private BusinessfuzzyBean businessfuzzy;

        public BusinessfuzzyBean getBusinessfuzzy() {
            return businessfuzzy;
        }

        public static class BusinessfuzzyBean {
            private DataInfoBean data;

            public DataInfoBean getData() {
                return data;
            }

            public static class DataInfoBean {
                private ArrayList<DataItemBean> data;

                public ArrayList<DataItemBean> getData() {
                    return data;
                }

                public static class DataItemBean {
                    private String companyName;
                    private String creditNo;

                    public String getCompanyName() {
                        return companyName;
                    }

                    public String getCreditNo() {
                        return creditNo;
                    }
                }
            }
        }
    }
}
