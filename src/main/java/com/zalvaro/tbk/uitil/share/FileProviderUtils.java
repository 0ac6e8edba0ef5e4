package com.zalvaro.tbk.uitil.share;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Gives a Uri for a file that another app may read. From Android 7 on this is a content Uri of
 * the manifest's FileProvider (authority: package name + ".fileprovider", paths in
 * res/xml/file_paths.xml); before that, a file Uri.
 */
public class FileProviderUtils {

    /**
     * type names what the file holds (for example "image/*"); the Uri itself does not depend on
     * it, the share intent carries the type.
     */
    public static Uri getUri(Context context, String type, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
