/*
 * Holds config whose nested PEConfig starts show_pe_charge as true, so it stays true unless a
 * value sets it false.
 */
package cn.com.evsano.chargingpile.data.model;

public class ShowPEFunc {
    public ShowConfig pe_config;

    public static class ShowConfig {
        public String type;
        public String key;
        public PEConfig value;
    }

    public static class PEConfig {
        public boolean show_pe_charge = true;
    }
}
