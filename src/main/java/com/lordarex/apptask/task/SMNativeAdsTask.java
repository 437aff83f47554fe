/*
 * Ad request task like SMAdsTask but stricter: a parsed SMNativeAdsResult reaches the base check
 * only when it has code 0 and at least one ad.
 */
package com.lordarex.apptask.task;

import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.request.SMAdsParams;
import com.lordarex.libcomm.async.ObjectRequestTask;
import com.lordarex.libcomm.result.JsonObjectParser;
import com.lordarex.libmars.app.AppContext;

public abstract class SMNativeAdsTask extends ObjectRequestTask {

    public SMNativeAdsTask() {
        super(SMAdsParams.class, AppContext.getInstance().getApplicationContext(), new JsonObjectParser("", "", SMNativeAdsResult.class));
    }

    @Override
    public boolean onPreDataRecieved(Object data) {
        return acceptNativeAds((SMNativeAdsResult) data);
    }

    public boolean acceptNativeAds(SMNativeAdsResult result) {
        // Checks run left to right, so getAds() is null-checked before size(); e.g. code 0 with
        // count 3 but an empty list is rejected.
        return result.getCode() == 0 && result.getCount() > 0 && result.getAds() != null
                && result.getAds().size() != 0 && super.onPreDataRecieved(result);
    }
}
