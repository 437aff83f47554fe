/*
 * Describes a POST request whose single body field, data, carries an SMPostData serialized to JSON
 * through the shared Gson instance; the base URL and the request path string are fixed in code.
 */
package com.lordarex.apptask.request;

import com.lordarex.apptask.data.SMPostData;
import com.lordarex.libcomm.utils.GsonProvider;
import com.lordarex.libcomm.http.request.PostRequest;
import com.lordarex.libcomm.http.request.RequestProvider;
import com.lordarex.libcomm.request.annotation.BodyParam;

public class SMAdsParams extends PostRequest {

  public SMAdsParams() {
    super(new RequestProvider() {
      @Override
      public String getBaseUrl() {
        return "http://api.snmi.cn/";
      }
    });
  }

  @BodyParam
  private String data;

  @Override
  public String getRequestMethod () {
    return "v10/getad";
  }

  public void setData(SMPostData d) {
    data = GsonProvider.getInstance().toJson(d);
  }

}
