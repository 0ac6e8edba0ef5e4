/*
 * Stand-in for Sketch's me.panpf.sketch.request.DisplayOptions: how an image is shown.
 */
package me.panpf.sketch.request;

public class DisplayOptions {

    private boolean decodeGifImage;

    /**
     * true plays an animated GIF; false shows its first frame.
     */
    public DisplayOptions setDecodeGifImage(boolean decodeGifImage) {
        this.decodeGifImage = decodeGifImage;
        return this;
    }

    public boolean isDecodeGifImage() {
        return decodeGifImage;
    }
}
