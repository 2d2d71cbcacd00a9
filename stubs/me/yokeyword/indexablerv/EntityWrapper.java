// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): a list grouped under index letters.
package me.yokeyword.indexablerv;

public class EntityWrapper<T> {
    String index, indexTitle;
    T data;
    int originalPosition = -1;

    public String getIndex() { return index; }

    public String getIndexTitle() { return indexTitle; }

    public T getData() { return data; }

    public int getOriginalPosition() { return originalPosition; }

    boolean isTitle() { return data == null; }
}
