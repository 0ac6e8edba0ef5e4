package com.zalvaro.core.uikit.imagepicker;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片条目: one image of a list that is shown, picked or shared.
 * type 0 is an image at path (a URL or a file path); type 2 is an image held in memory as
 * bitmap. The bitmap is not written to a Parcel, so an item passed to another screen carries
 * only its path.
 */
public class ImageItem implements Parcelable {

    private String path;
    private String title;
    private int type;
    private int index;
    private boolean selected;
    private Bitmap bitmap;

    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        path = in.readString();
        title = in.readString();
        type = in.readInt();
        index = in.readInt();
        selected = in.readByte() != 0;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Position of the image in its list.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeInt(index);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
