// Stand-in for DSBridge's CompletionHandler (wendu.dsbridge): the callback through which an
// asynchronous bridge method hands its result back to the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
