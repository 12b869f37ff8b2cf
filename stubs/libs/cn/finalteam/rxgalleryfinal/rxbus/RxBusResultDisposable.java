// Stand-in for the RxGalleryFinal picker library (not served here): the receiver of a pick
// result. The app overrides onEvent; onNext delivers a result and prints what onEvent throws.
package cn.finalteam.rxgalleryfinal.rxbus;

public abstract class RxBusResultDisposable<T> {

    protected abstract void onEvent(T t) throws Exception;

    public final void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
