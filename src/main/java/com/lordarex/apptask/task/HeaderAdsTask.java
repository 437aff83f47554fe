/*
 * Fetches the header ads list and feeds it into AppTaskListHandler; a response is accepted only
 * when it carries an app array.
 */
package com.lordarex.apptask.task;

import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.libmars.app.AppContext;

public abstract class HeaderAdsTask extends AppTaskListHandler {

    public HeaderAdsTask(int adType, int adSlot) {
        super(adType, adSlot);
    }

    @Override
    public boolean onPreDataRecieved(Object data) {
        return acceptAppList((AppTaskList) data);
    }

    /**
     * The endpoint is chosen from AppContext.testMode at each call, not once per instance.
     */
    public void load() {
        String url;
        // Test mode uses the test server.
        if (AppContext.testMode) {
            url = "http://203.0.113.10/testredpaper/dv/get_header_ads.do";
        } else {
            url = "http://api.reader-app.example/redpaper/dv/get_header_ads.do";
        }
        super.execute(new String[]{url});
    }

    /**
     * Runs the same request against any given URL instead of the fixed endpoints.
     */
    public void loadAdsFromUrl(String various) {
        super.execute(new String[]{various});
    }

    @Override
    public boolean acceptAppList(AppTaskList appTaskList) {
        // A null app array is rejected before the base check runs.
        return appTaskList.getApps() != null && super.acceptAppList(appTaskList);
    }
}
