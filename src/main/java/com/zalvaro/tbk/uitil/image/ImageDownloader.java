/*
 * Resolves a list of image paths one by one through ImagePathHelper.resolve on an RxJava io thread
 * and delivers the results to a Callback on the Android main thread. The work emits integer states
 * 0, 1, -1 and 2, which the subscriber maps to onSaveStart, onPathsReady, onError and onComplete.
 * The list of resolved paths is created for each call, filled by the io-thread loop, and read by
 * the main-thread handler.
 */
package com.zalvaro.tbk.uitil.image;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ImageDownloader {

    /**
     * Read on the main thread each time a state arrives; null drops the event.
     */
    private Callback callback;

    private Context context;

    public ImageDownloader(Context context) {
        this.context = context;
    }

    /**
     * On success the order is onSaveStart, onPathsReady, onComplete. On failure it is onSaveStart,
     * onError, onComplete. onComplete always comes last because it is emitted in finally. callback
     * is read as each event arrives. The subscription is not kept, so the copy cannot be
     * cancelled.
     */
    public void download(final List<String> paths) {
        // Each call fills its own list, which onPathsReady gets on the main thread.
        final ArrayList<String> runList = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        try {
                            emitter.onNext(0);

                            // Entries are added in input order, so runList.get(i) belongs to
                            // paths.get(i). Each resolve gets the index as a string, for example
                            // "0", "1" and "2" for three paths. A null paths list makes size()
                            // throw, which lands in the catch and leads to onError.
                            for (int i = 0; i < paths.size(); i++) {
                                String p = paths.get(i);
                                String copiedPath = ImagePathHelper.resolve(context, p, i + "");
                                runList.add(copiedPath);
                            }

                            // Emitted only after every path was resolved. If any resolve throws,
                            // the loop stops, state 1 is skipped and the partly filled runList
                            // never reaches onPathsReady.
                            emitter.onNext(1);
                        } catch (Exception e) {
                            e.printStackTrace();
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
                        // The cast holds because the source above emits only Integers.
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
                                    // Passes runList itself, not a copy, so the receiver shares
                                    // the list this call filled.
                                    callback.onPathsReady(runList);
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
