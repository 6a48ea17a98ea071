// Stand-in for the Umeng share SDK's image (com.umeng.socialize.media): a bitmap that can be written out as a file.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UMImage {
    private final Context context;
    private final Bitmap bitmap;
    private UMImage thumb;
    private File file;

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context.getApplicationContext();
        this.bitmap = bitmap;
    }

    public UMImage getThumb() {
        return thumb;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /**
     * The image as a PNG file under the cache directory's "umeng_cache", written on the first
     * call; null when it can't be written.
     */
    public File asFileImage() {
        if (file == null) {
            File dir = new File(context.getCacheDir(), "umeng_cache");
            File out = new File(dir, "share_" + System.currentTimeMillis() + ".png");
            dir.mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                file = out;
            } catch (IOException e) {
                return null;
            }
        }
        return file;
    }
}
