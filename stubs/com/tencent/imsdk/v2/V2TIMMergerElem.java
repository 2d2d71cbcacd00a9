// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): conversations and messages kept in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMergerElem extends V2TIMElem {
    String title;
    final List<String> abstractList = new ArrayList<>();

    public String getTitle() { return title; }

    public List<String> getAbstractList() { return abstractList; }
}
