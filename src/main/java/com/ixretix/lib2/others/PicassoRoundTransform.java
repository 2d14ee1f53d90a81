/*
 * Turns a loaded image into a round one for Picasso. transform cuts the centred square out of the
 * source and paints it through a shader as a circle on a new transparent bitmap. key gives Picasso
 * the name under which that result is cached.
 */
package com.ixretix.lib2.others;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops a loaded image to a circle (avatars). key names the image, so Picasso caches the round
 * copy apart from the plain one.
 */
public class PicassoRoundTransform implements Transformation {

    private final String mKey;

    public PicassoRoundTransform(String key) {
        mKey = key;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Centre crop: a 200x120 source gives size 120, x 40 and y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap square = Bitmap.createBitmap(source, x, y, size, size);
        // Picasso expects a transformation that returns a new bitmap to recycle the source.
        // createBitmap can hand back the source itself when nothing is cut, so that one is left
        // alone.
        if (square != source) {
            source.recycle();
        }
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);
        square.recycle();
        return result;
    }

    @Override
    public String key() {
        return "round:" + mKey;
    }
}
