/*
 * RxJava 2 helpers that move work between threads. The scheduler helpers subscribe on the io pool
 * and deliver on the Android main thread. The run methods post a Runnable to the main thread, a
 * new thread, or a main-thread timer, and runDelayed returns a TimerObserver whose dispose()
 * cancels the pending timer.
 */
package com.velnodex.base.utils.rx;

import android.annotation.SuppressLint;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxUtils {
  public static <T>Observable<T> applySchedulers(Observable<T> observable){

    // Work is subscribed on the io pool and results are delivered on the main thread.
    return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  public static <T>SingleSource<T> applySingleSchedulers(Single<T> single){
    return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }


  /**
   * 让任务放在主线程里面执行。
   */
  @SuppressLint("CheckResult")
  public static void runOnMainThread(Runnable runnable){
    // The Runnable is emitted as the single item and run on the main thread; its exceptions are
    // caught and printed so they do not reach RxJava's error handling.
    Observable.just(runnable).observeOn(AndroidSchedulers.mainThread()).
            subscribe(task->{
              try {
                task.run();
              }catch (Exception e){
                e.printStackTrace();
              }
            });
  }

  public static void runInBackground(Runnable task){
    // A new thread is started for each call; the task runs in onComplete after the single item,
    // and a null task is skipped.
    Observable.just(1).subscribeOn(Schedulers.newThread()).
            subscribe(new Observer<Integer>() {
              @Override
              public void onSubscribe(Disposable disposable) {
              }

              @Override
              public void onNext(Integer integer) {

              }

              @Override
              public void onError(Throwable e) {
              }

              @Override
              public void onComplete() {
                if (task!=null)
                task.run();
              }
            });
  }
  /**
   * 延时运行
   * @param timeMillis 运行时间:毫秒
   * @param task       运行的任务
   */
  public static  TimerObserver runDelayed(long timeMillis, Runnable task) {
    // Zero or negative delays run the task at once on the calling thread and return null, so
    // callers must check for null before calling dispose().
    if (timeMillis<1){
      task.run();
      return null;
    }
    // Observable.timer emits once after the delay; observeOn moves that emission to the main
    // thread, where onTick runs the task.
    Observable<Long> observable = Observable.timer(timeMillis, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
    TimerObserver timerObserver=new TimerObserver(){
      @Override
      public void onTick() {
        if (task!=null) {
          task.run();
          return;
        }

      }

    };
    observable.subscribe(timerObserver);
    return timerObserver;
  }
 
}
