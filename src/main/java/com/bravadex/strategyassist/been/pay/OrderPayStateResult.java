/*
 * Payment state reply that adds nothing to BaseResult, so only code and message carry the outcome.
 */
package com.bravadex.strategyassist.been.pay;

import com.bravadex.strategyassist.been.BaseResult;

public class OrderPayStateResult extends BaseResult {

}
