package com.u1city.androidframe.Component.ZXingScanner;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a text as a bar code (Code 128) or a QR code into an ImageView, at the size set in px.
 */
public class CodeCreator {
  private int width;
  private int height;

  public void setSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public void createBarCode(String content, ImageView view) {
    draw(content, BarcodeFormat.CODE_128, view);
  }

  public void createQrCode(String content, ImageView view) {
    draw(content, BarcodeFormat.QR_CODE, view);
  }

  /** Black modules on white; a text the format can't hold leaves the view as it was. */
  private void draw(String content, BarcodeFormat format, ImageView view) {
    Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
    hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
    hints.put(EncodeHintType.MARGIN, 1);
    BitMatrix matrix;
    try {
      matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
    } catch (WriterException e) {
      return;
    }
    int w = matrix.getWidth();
    int h = matrix.getHeight();
    int[] pixels = new int[w * h];
    for (int y = 0; y < h; y++) {
      for (int x = 0; x < w; x++) {
        pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
      }
    }
    view.setImageBitmap(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
  }
}
