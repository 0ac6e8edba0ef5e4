/*
 * Stand-in for me.panpf.sketch.Sketch (Sketch; no registry serves it): starts showing an image in
 * a SketchImageView; the loading itself is handed to Glide.
 */
package me.panpf.sketch;

import android.content.Context;

import me.panpf.sketch.request.DisplayHelper;

public class Sketch {

    private final Context context;

    private Sketch(Context context) {
        this.context = context;
    }

    public static Sketch with(Context context) {
        return new Sketch(context);
    }

    public DisplayHelper display(String uri, SketchImageView sketchView) {
        return new DisplayHelper(context, uri, sketchView);
    }
}
