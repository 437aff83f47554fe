/*
 * Base task for ad requests: the constructor binds SMAdsParams as the request type, the
 * application context and a JSON parser producing SMNativeAdsResult.
 */
package com.lordarex.apptask.task;

import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.request.SMAdsParams;
import com.lordarex.libcomm.async.ObjectRequestTask;
import com.lordarex.libcomm.result.JsonObjectParser;
import com.lordarex.libmars.app.AppContext;

/**
 * Requests SMNativeAdsResult with SMAdsParams. Only a response with code 0 goes on to the base
 * acceptance check.
 */
public abstract class SMAdsTask extends ObjectRequestTask {

    public SMAdsTask() {
        super(SMAdsParams.class, AppContext.getInstance().getApplicationContext(), new JsonObjectParser("", "", SMNativeAdsResult.class));
    }

    @Override
    public boolean onPreDataRecieved(Object data) {
        return acceptSMAds((SMNativeAdsResult) data);
    }

    public boolean acceptSMAds(SMNativeAdsResult ads) {
        // The code test comes first, so a non-zero code returns false without the base check;
        // unlike SMNativeAdsTask, an empty ad list still passes.
        return ads.getCode() == 0 && super.onPreDataRecieved(ads);
    }
}
