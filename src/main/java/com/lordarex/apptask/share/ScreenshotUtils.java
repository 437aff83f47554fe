package com.lordarex.apptask.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotUtils {

  /**
   * The activity's window as it shows now.
   */
  public static Bitmap captureScreen(Activity activity) {
    View view = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  /**
   * Writes the bitmap as a PNG into dir (made if missing) and returns the file's path.
   */
  public static String saveBitmap(Bitmap bitmap, String dir, String fileName) throws IOException {
    File folder = new File(dir);
    if (!folder.isDirectory() && !folder.mkdirs()) {
      throw new IOException("can't make " + dir);
    }
    File file = new File(folder, fileName);
    FileOutputStream out = new FileOutputStream(file);
    try {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    } finally {
      out.close();
    }
    return file.getAbsolutePath();
  }
}
