/*
 * Real-name status and remark; this class does not extend BaseResult, so it has no code or
 * message.
 */
package com.bravadex.strategyassist.been.mine;

public class RealNameInfoResult {

    private String status;
    private String remark;

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }
}
