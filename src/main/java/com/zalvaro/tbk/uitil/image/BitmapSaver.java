/*
 * Runs one bitmap through ImagePathHelper.resolve on an RxJava io thread and reports progress to a
 * single listener on the Android main thread. The background work emits integer states (0 start, 1
 * path ready, -1 error, 2 done), and the subscriber maps each state to a Callback method. The
 * resulting path passes from the io thread to the main thread through a one-element array that
 * both sides capture.
 */
package com.zalvaro.tbk.uitil.image;

import android.content.Context;
import android.graphics.Bitmap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class BitmapSaver {
    /**
     * Read on the main thread as each event arrives. When it is null, events are dropped without
     * notice.
     */
    private Callback callback;
    private Context context;

    public BitmapSaver(Context context) {
        this.context = context;
    }

    /**
     * On success the order is onSaveStart, onPathReady, onComplete. On failure it is onSaveStart,
     * onError, onComplete. onComplete always comes last because it is emitted in finally. callback
     * is read as each event arrives. The subscription is not kept.
     */
    public void saveBitmap(final Bitmap bitmap) {
        // A single-slot holder, because anonymous classes can only capture effectively final
        // locals. It is written before state 1 is emitted, so handleResult finds the path when it
        // handles 1.
        final String[] path = new String[1];
        Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        try {
                            emitter.onNext(0);
                            // Every call passes the same "0" argument; each call keeps its own path.
                            path[0] = ImagePathHelper.resolve(context, bitmap, "0");
                            emitter.onNext(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failure takes the place of state 1, so onPathReady is not called
                            // and path[0] stays null.
                            emitter.onNext(-1);
                        } finally {
                            emitter.onNext(2);
                        }
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The raw Consumer receives Object. Every value emitted above is an
                        // Integer, so the cast holds.
                        handleResult((Integer) o);
                    }

                    public void handleResult(Integer state) throws Exception {
                        if (state == null) {
                            return;
                        }
                        switch (state) {
                            case -1:
                                if (callback != null) {
                                    callback.onError();
                                }
                                break;
                            case 0:
                                if (callback != null) {
                                    callback.onSaveStart();
                                }
                                break;
                            case 1:
                                if (callback != null) {
                                    callback.onPathReady(path[0]);
                                }
                                break;
                            case 2:
                                if (callback != null) {
                                    callback.onComplete();
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Can be set or replaced while a save runs. The new callback gets only the events handled
     * after this point.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {

        void onSaveStart();

        void onPathReady(String path);

        void onError();

        void onComplete();
    }
}
