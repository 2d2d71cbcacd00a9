/*
 * Pairs a display name with a typed value. The static presets give route preferences a string code
 * and the two range options the value -1. Equality is decided by name alone.
 */
package cn.com.evsano.chargingpile.data.model;

import java.io.Serializable;

public class PowerType<T,N> implements Serializable {

    public static final String DEFAULT_RULE_VALUE = "0";
    public static final String NO_HIGHWAY_VALUE = "3";
    public static final String HIGHWAY_FIRST_VALUE = "4";
    public static final String AWAY_FROM_TRAFFIC_JAM_VALUE = "5";
    //满电续航
    public static final PowerType<Integer, String> FULL_ENERGY_SOC = new PowerType<>("满电续航", -1);
    //当前续航
    public static final PowerType<Integer, String> CURRENT_ENERGY_SOC = new PowerType<>("当前续航", -1);
    public static final PowerType<String, String> DEFAULT_RULE = new PowerType<>("推荐路线", PowerType.DEFAULT_RULE_VALUE);
    //不走高速
    public static final PowerType<String, String> NO_HIGHWAY = new PowerType<>("不走高速", PowerType.NO_HIGHWAY_VALUE);
    public static final PowerType<String, String> HIGHWAY_FIRST = new PowerType<>("高速优先", HIGHWAY_FIRST_VALUE);
    //躲避拥堵
    public static final PowerType<String, String> AWAY_FROM_TRAFFIC_JAM = new PowerType<>("躲避拥堵", PowerType.AWAY_FROM_TRAFFIC_JAM_VALUE);

    public T type;
    public N name;

    /**
     * Takes the name first and the type second, the reverse of the field order.
     */
    public PowerType(N name, T type) {
        this.type = type;
        this.name = name;
    }

    public PowerType() {
    }

    /**
     * Compares only name, so FULL_ENERGY_SOC and CURRENT_ENERGY_SOC differ even though both have
     * type -1; an instance with a null name equals nothing, not even itself.
     */
    @Override
    public boolean equals(Object obj){
        if (name == null) {
            return false;
        }
        if (obj instanceof PowerType){
            return name.equals(((PowerType)obj).name);
        }
        return false;
    }
}
