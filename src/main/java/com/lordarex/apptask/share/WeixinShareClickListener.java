/*
 * Handles the WeChat circle button of the image share menu. It closes the popup, logs
 * "weixin_share", and then shares either a saved copy of the bitmap or, when there is no bitmap, a
 * link. onShared is called only after a share has actually been started.
 */
package com.lordarex.apptask.share;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import com.lordarex.apptask.share.ShareHelper.ShareCallback;
import com.lordarex.libmars.activity.MartianActivity;
import com.ta.utdid2.android.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

final class WeixinShareClickListener implements OnClickListener {
  final PopupWindow popupWindow;
  final MartianActivity activity;
  final Bitmap bitmap;
  final String shareTitle;
  final ShareCallback callback;
  final String shareUrl;
  final String shareDesc;

  WeixinShareClickListener(PopupWindow popupWindow, MartianActivity activity, Bitmap bitmap,
      String shareTitle, ShareCallback callback, String shareUrl, String shareDesc) {
    this.popupWindow = popupWindow;
    this.activity = activity;
    this.bitmap = bitmap;
    this.shareTitle = shareTitle;
    this.callback = callback;
    this.shareUrl = shareUrl;
    this.shareDesc = shareDesc;
  }

  @Override
  public void onClick(View v) {

    popupWindow.dismiss();
    ShareHelper.reportShareClick(activity, "weixin_share");
    
    if(bitmap != null) {
      // The image is written under the external storage root as ttimage/ttshare.png, a fixed path
      // used by every share.
      String path = Environment.getExternalStorageDirectory() + File.separator + "ttimage" + File.separator;
      List<String> images = new LinkedList<String>();
      String imageUrl = "";
      // A failed save is reported to the user. imageUrl stays empty, so nothing is shared and
      // onShared is not called.
      try {
        imageUrl = ScreenshotUtils.saveBitmap(bitmap, path, "ttshare.png");
      } catch (IOException e) {
        activity.showShortToast("分享图片保存失败");
      }
      
      if(!StringUtils.isEmpty(imageUrl)) {
        images.add(imageUrl);
      }
      
      if (images != null && images.size() > 0) {
        ShareHelper.shareImagesToWeixin(activity, shareTitle, images);
        callback.onShared();
      }
      
    } else {
      // With no bitmap, the share falls back to a link card in WeChat circle, and the caller is
      // notified right after.
      ShareHelper.shareToWeixinCircle(activity, shareUrl, shareTitle, shareDesc);
      callback.onShared();
    }
  }
}
