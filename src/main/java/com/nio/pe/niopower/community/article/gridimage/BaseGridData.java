/*
 * Immutable pair of an item and the RecyclerView view type it is shown with; create is a shorthand
 * for the constructor.
 */
package com.nio.pe.niopower.community.article.gridimage;

class BaseGridData<T> {
    private final T delegate;
    private final int viewType;

    public BaseGridData(T delegate, int viewType) {
        this.delegate = delegate;
        this.viewType = viewType;
    }

    public static <T> BaseGridData<T> create(T delegate, int viewType) {
        return new BaseGridData<>(delegate, viewType);
    }

    public T unwrap() {
        return delegate;
    }

    public int getViewType() {
        return viewType;
    }

}
