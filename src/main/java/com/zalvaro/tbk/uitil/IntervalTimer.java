/*
 * Runs a repeating tick, counted in milliseconds, that is delivered on the Android main thread,
 * and lets the caller stop it. startInterval subscribes to an RxJava interval and keeps its
 * Disposable in the shared field, and stop disposes whatever that field holds.
 */
package com.zalvaro.tbk.uitil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class IntervalTimer {

    private Disposable disposable;


    /**
     * The first tick comes after one full duration, not at once, and values count up from 0: with
     * a duration of 500 the ticks are 0 at 500 ms and 1 at 1000 ms.
     */
    public void startInterval(long duration, final TickListener listener) {
        Observable<Long> interval = Observable.interval(duration, TimeUnit.MILLISECONDS);
        interval.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                          // Kept so stop() can cancel the stream; each startInterval call replaces
                          // it.
                          disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        dispatchTick(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void dispatchTick(Long value){
                        // With a null listener the interval keeps running, but its ticks are
                        // dropped.
                        if (listener != null){
                            listener.onTick(value);
                        }
                    }
                });

    }


    /**
     *断开间隔计数器
     */
    public void stop(){
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    public interface TickListener{
        void onTick(long tick);

    }
}
