/*
 * Process-wide holder for the host-supplied event tracker, created once through a nested holder
 * class.
 */
package cn.com.evsano.chargingpile.integration;

public class ChargingMapIntegrationSDK {

    public static final ChargingMapIntegrationSDK getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Null until a tracker is set, so callers of getEventTracker must handle null.
     */
    private ChargingMapEventTracker eventTracker;

    public ChargingMapEventTracker getEventTracker() {
        return eventTracker;
    }

    public void setEventTracker(ChargingMapEventTracker eventTracker) {
        this.eventTracker = eventTracker;
    }

    private ChargingMapIntegrationSDK() {
    }


    public static class SingletonHolder {
        /**
         * Created when the holder class is first initialized, which the JVM does once and
         * thread-safely.
         */
        private static final ChargingMapIntegrationSDK instance = new ChargingMapIntegrationSDK();

        private SingletonHolder() {
        }

        public static ChargingMapIntegrationSDK getInstance() {
            return instance;
        }
    }

}
