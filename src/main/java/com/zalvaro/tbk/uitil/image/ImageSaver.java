/*
 * Turns a list of ImageItem entries into resolved paths via ImagePathHelper.resolve, taking either
 * a file path or a bitmap from each item depending on its type. The loop runs on an RxJava io
 * thread and reports states 0, 1, -1 and 2, which the main-thread subscriber turns into Callback
 * calls. The result list is made for each call, filled in input order, and handed to onPathsReady
 * once the loop finishes.
 */
package com.zalvaro.tbk.uitil.image;

import android.content.Context;

import com.zalvaro.core.uikit.imagepicker.ImageItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ImageSaver {

    /**
     * Shared by all save calls on this instance. Only the value present when an event is handled
     * is used.
     */
    private Callback callback;
    private Context context;

    public ImageSaver(Context context) {
        this.context = context;
    }

    /**
     * On success the order is onSaveStart, onPathsReady, onComplete. On failure it is onSaveStart,
     * onError, onComplete. onComplete always comes last because it is emitted in finally. callback
     * is read when each event arrives, so a callback set after this call still gets the later
     * events. The subscription is not kept, so the work cannot be cancelled.
     */
    public void save(final List<ImageItem> images) {
        // Each call fills its own list, which onPathsReady gets on the main thread.
        final ArrayList<String> runPaths = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        try {
                            emitter.onNext(0);

                            // A null images list throws on size(), and the catch turns that into
                            // state -1.
                            for (int i = 0; i < images.size(); i++) {
                                ImageItem image = images.get(i);

                                // Stays empty unless the type is handled below. This way every
                                // image adds exactly one entry and the positions match the input.
                                String path = "";

                                // Type 0 resolves the item's path and type 2 its bitmap; any other
                                // type adds an empty string. Example: types 0, 1, 2 give a
                                // resolved path, an empty string and a resolved bitmap path, with
                                // index arguments "0" and "2".
                                switch (image.getType()) {
                                    case 0:
                                        path = ImagePathHelper.resolve(context, image.getPath(), "" + i);
                                        break;
                                    case 2:
                                        path = ImagePathHelper.resolve(context, image.getBitmap(), "" + i);
                                        break;
                                }
                                runPaths.add(path);
                            }
                            // Reached only if every item was handled. A throw in any resolve stops
                            // the loop and skips onPathsReady.
                            emitter.onNext(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onNext(-1);
                        } finally {
                            emitter.onNext(2);
                        }
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The cast holds because only Integers are emitted above.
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
                                    // runPaths itself is passed, not a copy.
                                    callback.onPathsReady(runPaths);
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

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {

        void onSaveStart();

        void onPathsReady(ArrayList<String> pathList);

        void onError();

        void onComplete();
    }
}
