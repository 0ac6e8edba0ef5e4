/*
 * Stand-in for me.panpf.sketch.SketchImageView (Sketch): an ImageView with the display options
 * that Sketch.display applies to it.
 */
package me.panpf.sketch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import me.panpf.sketch.request.DisplayOptions;

public class SketchImageView extends ImageView {

    private final DisplayOptions options = new DisplayOptions();

    public SketchImageView(Context context) {
        super(context);
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisplayOptions getOptions() {
        return options;
    }
}
