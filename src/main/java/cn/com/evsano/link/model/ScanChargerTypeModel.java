/*
 * Serializable holder of an id and a nullable service type.
 */
package cn.com.evsano.link.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ScanChargerTypeModel implements Serializable {
    public String id;
    public Integer service_type;
}
