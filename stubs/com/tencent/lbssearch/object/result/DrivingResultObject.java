// Stand-in for the Tencent route-search service (com.tencent.lbssearch): answers on this machine.
package com.tencent.lbssearch.object.result;

public class DrivingResultObject extends RoutePlanningObject {
    public Result<Route> result;
}
