// Stand-in for the Tencent route-search service (com.tencent.lbssearch): answers on this machine.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
    public int status;
    public String message;
}
