package com.lordarex.apptask.task;

import com.lordarex.apptask.data.SMAds;
import com.lordarex.apptask.request.SMAdsParams;
import com.lordarex.libcomm.async.ObjectRequestTask;
import com.lordarex.libcomm.result.JsonObjectParser;
import com.lordarex.libmars.app.AppContext;

/**
 * Requests SMAds with SMAdsParams. Only a response with code 0 goes on to the base acceptance
 * check.
 */
public abstract class SMAdsTask extends ObjectRequestTask {

    public SMAdsTask() {
        super(SMAdsParams.class, AppContext.getInstance().getApplicationContext(), new JsonObjectParser("", "", SMAds.class));
    }

    @Override
    public boolean onPreDataRecieved(Object data) {
        return acceptSMAds((SMAds) data);
    }

    public boolean acceptSMAds(SMAds ads) {
        // ads must be non-null here, because getCode is called on it unchecked.
        return ads.getCode() == 0 && super.onPreDataRecieved(ads);
    }
}
