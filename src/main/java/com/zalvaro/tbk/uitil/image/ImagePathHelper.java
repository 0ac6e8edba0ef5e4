package com.zalvaro.tbk.uitil.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes an image (a link, a local file or a bitmap) to the app's pictures folder and returns the
 * path of the written file. Blocking: call it off the main thread, as ImageDownloader, ImageSaver
 * and BitmapSaver do. name only tells the files of one call apart ("0", "1", ...), so a later
 * call with the same name overwrites the earlier file.
 */
public class ImagePathHelper {

    /**
     * A path starting with http is downloaded through Glide's cache; any other path is copied.
     */
    public static String resolve(Context context, String path, String name) throws Exception {
        File out = new File(getImageDir(context), "img_" + name + ".jpg");
        File source;
        if (path.startsWith("http")) {
            source = Glide.with(context).asFile().load(path).submit().get();
        } else {
            source = new File(path);
        }
        copy(source, out);
        return out.getAbsolutePath();
    }

    public static String resolve(Context context, Bitmap bitmap, String name) throws IOException {
        File out = new File(getImageDir(context), "img_" + name + ".png");
        OutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
        } finally {
            stream.close();
        }
        return out.getAbsolutePath();
    }

    private static File getImageDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // No external storage: the app's own files folder.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static void copy(File source, File out) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                os.flush();
            } finally {
                os.close();
            }
        } finally {
            in.close();
        }
    }
}
