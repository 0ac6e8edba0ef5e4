/*
 * Stand-in for Sketch's me.panpf.sketch.request.DisplayHelper: one display request, started by
 * commit() through Glide.
 */
package me.panpf.sketch.request;

import android.content.Context;

import com.bumptech.glide.Glide;

import me.panpf.sketch.SketchImageView;

public class DisplayHelper {

    private final Context context;
    private final String uri;
    private final SketchImageView view;
    private boolean decodeGifImage;

    public DisplayHelper(Context context, String uri, SketchImageView view) {
        this.context = context;
        this.uri = uri;
        this.view = view;
        this.decodeGifImage = view.getOptions().isDecodeGifImage();
    }

    public DisplayHelper decodeGifImage() {
        decodeGifImage = true;
        return this;
    }

    /**
     * Sketch's commit returns its DisplayRequest; this stub returns nothing, leaving no request to
     * hold.
     */
    public void commit() {
        if (decodeGifImage) {
            Glide.with(context).load(uri).into(view);
        } else {
            Glide.with(context).asBitmap().load(uri).into(view);
        }
    }
}
