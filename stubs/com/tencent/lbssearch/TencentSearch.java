// Stand-in for the Tencent route-search service (com.tencent.lbssearch): answers on this machine with a
// straight route between the two ends, its length and the time at the mode's average speed.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.BicyclingParam;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.param.RoutePlanningParam;
import com.tencent.lbssearch.object.param.TransitParam;
import com.tencent.lbssearch.object.param.WalkingParam;
import com.tencent.lbssearch.object.result.BicyclingResultObject;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.lbssearch.object.result.RoutePlanningObject;
import com.tencent.lbssearch.object.result.TransitResultObject;
import com.tencent.lbssearch.object.result.WalkingResultObject;
import com.tencent.map.geolocation.TencentLocationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class TencentSearch {
    private final Handler main = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    public TencentSearch(Context context, String key, String signature) {
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseObject> void getRoutePlan(RoutePlanningParam param, HttpResponseListener<T> listener) {
        // The only failure in this stub is a missing end point, whereas the real service can also
        // fail on network or quota errors.
        if (param == null || param.from == null || param.to == null) {
            main.post(() -> listener.onFailure(400, "invalid param", null));
            return;
        }
        // The real service asks Tencent's servers for road routes, while this stub never uses the
        // network: it answers with one straight segment between the two ends and ignores the key
        // and signature given to the constructor.
        float distance = (float) TencentLocationUtils.distanceBetween(
                param.from.latitude, param.from.longitude, param.to.latitude, param.to.longitude);
        float duration = distance / param.speed() / 60f;
        BaseObject answer;
        if (param instanceof TransitParam) {
            TransitResultObject.Walking walk = new TransitResultObject.Walking();
            walk.mode = "WALKING";
            walk.distance = distance;
            walk.duration = duration;
            walk.direction = "";
            walk.accessorial_desc = "";
            walk.polyline = Arrays.asList(param.from, param.to);
            walk.steps = Collections.singletonList(step(distance));
            TransitResultObject.Route route = new TransitResultObject.Route();
            route.distance = distance;
            route.duration = duration;
            route.steps = new ArrayList<>(Collections.singletonList(walk));
            TransitResultObject o = new TransitResultObject();
            o.result = new RoutePlanningObject.Result<>();
            o.result.routes = Collections.singletonList(route);
            answer = o;
        } else {
            RoutePlanningObject.Route route = new RoutePlanningObject.Route();
            route.distance = distance;
            route.duration = duration;
            route.direction = "";
            route.tags = new ArrayList<>();
            route.polyline = Arrays.asList(param.from, param.to);
            route.steps = Collections.singletonList(step(distance));
            RoutePlanningObject.Result<RoutePlanningObject.Route> result = new RoutePlanningObject.Result<>();
            result.routes = Collections.singletonList(route);
            if (param instanceof DrivingParam) {
                DrivingResultObject o = new DrivingResultObject();
                o.result = result;
                answer = o;
            } else if (param instanceof BicyclingParam) {
                BicyclingResultObject o = new BicyclingResultObject();
                o.result = result;
                answer = o;
            } else {
                WalkingResultObject o = new WalkingResultObject();
                o.result = result;
                answer = o;
            }
        }
        answer.status = 0;
        answer.message = "query ok";
        BaseObject done = answer;
        main.post(() -> listener.onSuccess(200, (T) done));
    }

    private static RoutePlanningObject.Step step(float distance) {
        RoutePlanningObject.Step s = new RoutePlanningObject.Step();
        s.polyline_idx = Arrays.asList(0, 3);
        s.road_name = "";
        s.dir_desc = "";
        s.act_desc = "";
        s.accessorial_desc = "";
        s.distance = distance;
        return s;
    }
}
