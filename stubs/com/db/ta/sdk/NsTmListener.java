// Stand-in for the TuiA ad SDK (see NonStandardTm): the answer to an ad load.
package com.db.ta.sdk;

public interface NsTmListener {
	void onReceiveAd(String json);

	void onFailedToReceiveAd();
}
