/*
 * Describes a charging start or stop action and turns it into a request parameter map. start() and
 * stop() return a Builder with the action preset, and Builder.build() rejects an empty action.
 * newBuilder() copies every field into a new Builder, so a changed request can be derived from an
 * existing one. Only mVehicleId stays assignable after construction.
 */
package cn.com.evsano.chargingpile.data.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ChargingActionRequest {
    private static final String START = "start";
    private static final String STOP = "stop";

    @NonNull
    public final String mAction;

    @Nullable
    public final String mSpotId;

    @Nullable
    public final String mConnectorId;

    @Nullable
    public final String mOrderId;

    /**
     * This is the only non-final field, so it can be reassigned on an existing request, and
     * build() reads whatever value it holds at that moment.
     */
    public String mVehicleId;

    @Nullable
    public final String mVehicleNumber;

    @Nullable
    public final Boolean mParkingFeeDeductAvailable;

    @Nullable
    public final String mParkingFeeDeductType;

    /**
     * Field values are copied at construction, so later changes to the Builder do not reach this
     * request.
     */
    public ChargingActionRequest(Builder builder) {
        this.mAction = builder.mAction;
        this.mSpotId = builder.mSpotId;
        this.mConnectorId = builder.mConnectorId;
        this.mOrderId = builder.mOrderId;
        this.mVehicleNumber = builder.mVehicleNumber;
        this.mVehicleId = builder.mVehicleId;
        this.mParkingFeeDeductAvailable = builder.mParkingFeeDeductAvailable;
        this.mParkingFeeDeductType = builder.mParkingFeeDeductType;
    }

    public static Builder start() {
        return new Builder().action(START);
    }

    public static Builder stop() {
        return new Builder().action(STOP);
    }

    public String action() {
        return mAction;
    }

    /**
     * The action itself is not put into the map. A string is added only when it is non-empty, and
     * the Boolean is added only when it is non-null. For example, spotId "S1", orderId "" and a
     * deduct flag of false give {spotId=S1, parking_fee_deduct_available=false}.
     */
    public Map build() {
        Map params = new HashMap();
        if (!TextUtils.isEmpty(mSpotId)) {
            params.put("spotId", mSpotId);
        }
        if (!TextUtils.isEmpty(mConnectorId)) {
            params.put("connectorId", mConnectorId);
        }
        if (!TextUtils.isEmpty(mOrderId)) {
            params.put("orderId", mOrderId);
        }
        if (mVehicleNumber != null && !TextUtils.isEmpty(mVehicleNumber)) {
            params.put("vehicle_plate_number", mVehicleNumber);
        }
        if (!TextUtils.isEmpty(mVehicleId)) {
            params.put("vehicleId", mVehicleId);
        }
        if (mParkingFeeDeductAvailable != null) {
            // The Boolean is stored as an object, so an explicit false is still sent, unlike empty
            // strings, which are dropped.
            params.put("parking_fee_deduct_available", mParkingFeeDeductAvailable);
        }
        if (mParkingFeeDeductType != null && !TextUtils.isEmpty(mParkingFeeDeductType)) {
            params.put("parking_fee_deduct_type", mParkingFeeDeductType);
        }
        // When nothing qualifies, the shared immutable empty map is returned, and calling put on
        // it throws UnsupportedOperationException.
        return params.isEmpty() ? Collections.EMPTY_MAP : params;
    }

    public boolean isStartRequest() {
        // Calling equals on the constant also gives false when mAction is null, instead of
        // throwing.
        return START.equals(mAction);
    }

    public boolean isStopRequest() {
        return STOP.equals(mAction);
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public static class Builder {

        @NonNull
        public String mAction;

        @Nullable
        public String mSpotId;

        @Nullable
        public String mConnectorId;

        @Nullable
        public String mOrderId;

        public String mVehicleId;

        @Nullable
        public String mVehicleNumber;

        @Nullable
        public Boolean mParkingFeeDeductAvailable;

        @Nullable
        public String mParkingFeeDeductType;

        public Builder() {
        }

        /**
         * Copy constructor used by newBuilder, which carries over every field, including the
         * action.
         */
        public Builder(ChargingActionRequest request) {
            this.mAction = request.mAction;
            this.mSpotId = request.mSpotId;
            this.mConnectorId = request.mConnectorId;
            this.mOrderId = request.mOrderId;
            this.mVehicleId = request.mVehicleId;
            this.mVehicleNumber = request.mVehicleNumber;
            this.mParkingFeeDeductAvailable = request.mParkingFeeDeductAvailable;
            this.mParkingFeeDeductType = request.mParkingFeeDeductType;
        }

        /**
         * The annotation is not enforced here; an empty or null action is only rejected in
         * build().
         */
        public Builder action(@NonNull String action) {
            this.mAction = action;
            return this;
        }

        public Builder spotId(@Nullable String spotId) {
            this.mSpotId = spotId;
            return this;
        }

        public Builder connectorId(@Nullable String connectorId) {
            this.mConnectorId = connectorId;
            return this;
        }

        public Builder orderId(@Nullable String orderId) {
            this.mOrderId = orderId;
            return this;
        }

        public Builder parkingFeeDeductAvailable(Boolean mParkingFeeDeductAvailable) {
            this.mParkingFeeDeductAvailable = mParkingFeeDeductAvailable;
            return this;
        }

        public Builder vehicleId(String vehicleId) {
            this.mVehicleId = vehicleId;
            return this;
        }

        public Builder vehicleNumber(String vehicleNumber) {
            this.mVehicleNumber = vehicleNumber;
            return this;
        }

        public Builder parkingFeeDeductType(String mParkingFeeDeductType) {
            this.mParkingFeeDeductType = mParkingFeeDeductType;
            return this;
        }

        public ChargingActionRequest build() {
            // TextUtils.isEmpty rejects both null and "", so an empty-string action also throws,
            // although the message mentions only null.
            if (TextUtils.isEmpty(mAction)) {
                throw new IllegalArgumentException("The parameter (action) mustn't be null");
            }
            return new ChargingActionRequest(this);
        }
    }
}
