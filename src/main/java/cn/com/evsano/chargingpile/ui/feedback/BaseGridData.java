/*
 * Immutable pair of a payload and an integer view type; the adapter reads the type to choose a
 * holder and passes the whole pair to bind.
 */
package cn.com.evsano.chargingpile.ui.feedback;

class BaseGridData<T> {
    private final int viewType;
    private final T data;

    public BaseGridData(T data, int viewType) {
        this.data = data;
        this.viewType = viewType;
    }

    public static <T> BaseGridData<T> create(T data, int viewType) {
        return new BaseGridData<>(data, viewType);
    }

    public int getViewType() {
        return viewType;
    }

    public T getData() {
        return data;
    }
}
