/*
 * Builds a comma-separated list of order status codes with a fluent builder. Each call to of
 * appends a code plus a trailing comma, and toString drops the final comma. ofAll preloads codes 1
 * to 4 but not the two forced codes.
 */
package cn.com.evsano.chargingpile.data.api;

public class SearchOrderStatus {

    /**
     * 充电中
     */
    private static final int CHARGING = 1;
    /**
     * 待支付
     */
    private static final int UNPAID = 2;
    /**
     * 支付成功
     */
    private static final int PAID_SUCCESS = 3;
    /**
     * 支付失败
     */
    private static final int PAID_FAILED = 4;
    /**
     * 支付成功（强制）
     */
    private static final int PAID_SUCCESS_FORCE = 5;
    /**
     * 支付失败（强制）
     */
    private static final int PAID_FAILED_FORCE = 6;

    /**
     * Starts with a capacity of 8 chars and grows as codes are appended.
     */
    private final StringBuffer mBuffer;

    private SearchOrderStatus() {
        mBuffer = new StringBuffer(8);
    }

    public static SearchOrderStatus of() {
        return new SearchOrderStatus();
    }

    public static SearchOrderStatus ofAll() {
        // Yields "1,2,3,4" from toString.
        return new SearchOrderStatus().of(CHARGING).of(UNPAID).of(PAID_SUCCESS).of(PAID_FAILED);
    }

    public SearchOrderStatus charging() {
        return of(CHARGING);
    }

    public SearchOrderStatus unpaid() {
        return of(UNPAID);
    }

    public SearchOrderStatus paidSuccess() {
        return of(PAID_SUCCESS);
    }

    public SearchOrderStatus paidFailed() {
        return of(PAID_FAILED);
    }

    public SearchOrderStatus paidSuccessForce() {
        return of(PAID_SUCCESS_FORCE);
    }

    public SearchOrderStatus paidFailedForce() {
        return of(PAID_FAILED_FORCE);
    }

    @Override
    public String toString() {
        // Without this check, an empty buffer would make substring(0, -1) throw.
        if (mBuffer.length() == 0) {
            return "";
        }
        return mBuffer.substring(0, mBuffer.length() - 1); // remove last ','
    }

    /**
     * Mutates and returns this instance, and duplicates are not filtered: of(1).of(1) prints
     * "1,1".
     */
    public SearchOrderStatus of(int status) {
        mBuffer.append(status);
        mBuffer.append(',');
        return this;
    }
}
