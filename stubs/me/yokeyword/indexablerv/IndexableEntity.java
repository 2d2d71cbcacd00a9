// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): a list grouped under index letters.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
