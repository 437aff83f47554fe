/*
 * Background task that fetches one recommended-games AppTask: doInBackground sends a GET built
 * from GamesRecommendParams, parses the JSON with Gson and wraps it in a DataResult, and
 * onPreDataRecieved then drops results without a name before the base class check. Subclasses
 * supply the result handlers.
 */
package com.lordarex.apptask.task;

import com.maritan.util.StringChecks;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.GamesRecommendParams;
import com.lordarex.libcomm.async.DataTask;
import com.lordarex.libcomm.result.DataResult;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libcomm.result.Result;
import com.lordarex.libcomm.utils.GsonProvider;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libmars.app.AppContext;

import java.util.Hashtable;

public abstract class RecommendGamesTask extends DataTask {

    @Override
    protected Result doInBackground(Object params) {
        return loadRecommendGames((GamesRecommendParams) params);
    }

    @Override
    public boolean onPreDataRecieved(Object data) {
        return acceptAppTask((AppTask) data);
    }

    /**
     * Any Exception, from the request or the parse, becomes an ErrorResult with code -1 instead of
     * propagating.
     */
    protected Result loadRecommendGames(GamesRecommendParams params) {
        Result result;
        try {
            String url;
            // Test mode uses the test server.
            if (AppContext.testMode) {
                url = "http://203.0.113.10/testredpaper/dv/get_recommend_games.do";
            } else {
                url = "http://api.reader-app.example/redpaper/dv/get_recommend_games.do";
            }
            String responseString;
            // null params sends the request with no query data.
            if (params != null) {
                Hashtable<String, String> data = new Hashtable<>();
                // Only non-empty fields become query entries, e.g. bookName set and category empty
                // sends just bookName.
                if (!StringChecks.isEmpty(params.getBookName())) {
                    data.put("bookName", params.getBookName());
                }
                if (!StringChecks.isEmpty(params.getCategory())) {
                    data.put("category", params.getCategory());
                }
                responseString = HttpUtils.get(url, data);
            } else {
                responseString = HttpUtils.get(url, null);
            }
            AppTask recommendGames = GsonProvider.getInstance().fromJson(responseString, AppTask.class);
            result = new DataResult<>(recommendGames);
        } catch (Exception e) {
            result = new ErrorResult(-1, "应用列表为空");
        }
        return result;
    }

    public boolean acceptAppTask(AppTask appTask) {
        // A null task or one with an empty name is rejected without calling the base check.
        return (appTask != null && !StringChecks.isEmpty(appTask.name)) && super.onPreDataRecieved(appTask);
    }
}
