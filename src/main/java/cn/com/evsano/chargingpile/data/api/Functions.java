/*
 * Adjusts a charging-pile map response so that non-merged power points sharing one location are
 * moved a little apart. The first point at each location stays where it is, and later ones are
 * shifted along a repeating four-direction pattern whose distance grows with each full cycle.
 */
package cn.com.evsano.chargingpile.data.api;

import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.coremodel.route.ChargingPileModel;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class Functions {

    /**
     * About 0.00005 degrees, a very small move at map scale.
     */
    private static final double LONGITUDE_OFFSET = 0.00005;
    private static final double LATITUDE_OFFSET = 0.00005;

    /**
     * The four diagonal directions, tried in this order as the duplicate index moves forward.
     */
    private static final Offset[] OFFSETS = new Offset[] {
            create(LONGITUDE_OFFSET, LATITUDE_OFFSET),
            create(-LONGITUDE_OFFSET, LATITUDE_OFFSET),
            create(-LONGITUDE_OFFSET, -LATITUDE_OFFSET),
            create(LONGITUDE_OFFSET, -LATITUDE_OFFSET),
    };

    private Functions() {
        throw new AssertionError("No instances.");
    }

    /**
     * One shared instance is enough because apply keeps all its working state in local variables.
     */
    private static final DuplicateProcessor DUPLICATE_PROCESSOR = new DuplicateProcessor();

    public static Function<BaseResponse<ChargingPileModel>, BaseResponse<ChargingPileModel>> addOffsetIfDuplication() {
        return DUPLICATE_PROCESSOR;
    }

    private static Offset create(double xLongitudeOffset, double yLatitudeOffset) {
        return new Offset(xLongitudeOffset, yLatitudeOffset);
    }

    // this method is only designed for ChargingPileModel.
    public final static class DuplicateProcessor implements
            Function<BaseResponse<ChargingPileModel>, BaseResponse<ChargingPileModel>> {

        private DuplicateProcessor() {
        }

        @Override
        public BaseResponse<ChargingPileModel> apply(BaseResponse<ChargingPileModel> response) throws Exception {
            ChargingPileModel.Power[] powers = response.getData().powers;
            // Duplicates are found through the location object's equals and hashCode.
            HashMap<Object, ChargingPileModel.Power> container = new HashMap<>();
            List<ChargingPileModel.Power> needChangeNodes = new ArrayList<>();
            for (ChargingPileModel.Power node : powers) {
                // Merged points are never checked or moved.
                if (!node.isMergedType()) {
                    ChargingPileModel.Power newerNode = container.get(node.location);
                    if (newerNode == null) {
                        container.put(node.location, node);
                    } else {
                        needChangeNodes.add(node);
                    }
                }
            }

            // The index runs over all duplicates together, not per location, so the direction a
            // point gets depends on its place in that combined list.
            for (int i = 0; i < needChangeNodes.size(); i++) {
                ChargingPileModel.Power node = needChangeNodes.get(i);
                // For example, i = 5 gives multiple 2 and OFFSETS[1], so the point moves 0.0001
                // west and 0.0001 north.
                int multiple = i / OFFSETS.length + 1;
                LatLng offsetLocation = OFFSETS[i % OFFSETS.length].merge(node.getLatLng(), multiple);
                node.setOffsetLocation(offsetLocation);
            }

            // The points were changed in place, so the same response object is returned.
            return response;
        }
    }

    public final static class Offset {
        private final double mXLongitudeOffset;
        private final double mYLatitudeOffset;

        public Offset(double xLongitudeOffset, double yLatitudeOffset) {
            mXLongitudeOffset = xLongitudeOffset;
            mYLatitudeOffset = yLatitudeOffset;
        }

        /**
         * Scales both offsets by multiple and adds them to a new LatLng, leaving the input
         * unchanged.
         */
        public LatLng merge(LatLng l, double multiple) {
            double latitude = l.latitude + mYLatitudeOffset * multiple;
            double longitude = l.longitude + mXLongitudeOffset * multiple;
            return new LatLng(latitude, longitude);
        }
    }
}
