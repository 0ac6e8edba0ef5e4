package com.zalvaro.core.util.storage;

import android.os.Environment;

import java.io.File;

/**
 * 存储路径: fixed places on external storage where the app writes the images it shares.
 */
public class StoragePaths {

    /** 应用根目录 */
    private static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "tbk";

    /** 海报目录 (no trailing separator) */
    public static final String POSTER_DIR = ROOT_DIR + File.separator + "image";

    /** 海报文件名: each new poster overwrites the last one */
    public static final String POSTER_FILE_NAME = "share_poster.png";

    /** 图片目录, with a trailing separator so a file name can be appended */
    public static final String IMAGE_DIR = POSTER_DIR + File.separator;

    /** 系统分享的图片: the saved poster */
    public static final String SHARE_IMAGE_NAME = POSTER_FILE_NAME;
}
