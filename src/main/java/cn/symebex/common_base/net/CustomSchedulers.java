package cn.symebex.common_base.net;

import cn.symebex.common_base.base.BaseResult;

import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for the Retrofit observables: the request runs on the io scheduler, the result
 * arrives on the main thread, and the stream ends with the lifecycle of the screen that made it
 * (an RxAppCompatActivity or RxFragment). Errors go to the subscriber (BaseObserver, which hands
 * them to ErrorHandler).
 */
public class CustomSchedulers {

    private CustomSchedulers() {
    }

    /**
     * Unwraps the envelope with GetBeanFunc: the subscriber gets data, and a failed result (or one
     * without data) arrives as a ResultException in onError.
     */
    public static <T> ObservableTransformer<BaseResult<T>, T> judgeBaseResultWithLife(LifecycleProvider<?> provider) {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .map(new GetBeanFunc<BaseResult<T>, T>())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.<T>bindToLifecycle());
    }

    /**
     * Keeps the envelope: the subscriber gets the whole BaseResult and judges code and message
     * itself. The transformer is raw so that callers may name either the envelope or its data as
     * T ({@code <BaseResult<Photo>>} and {@code <JobFairOnlineResponse>} are both written); it
     * passes every item through unchanged.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> ObservableTransformer judgeOnlyBaseResultWithLife(LifecycleProvider<?> provider) {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindToLifecycle());
    }

    /** The request on the io scheduler, the result on the main thread; no lifecycle binding. */
    public static <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
