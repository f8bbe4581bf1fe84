/*
 * Extends the zzlb interface with typed getters for string, long, double, int and boolean values
 * and a user-property map, each supplied by a subclass.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzlb;

import java.util.Map;

public abstract class MeasurementSource implements zzlb {
    
    public abstract Boolean getBooleanValue();
    
    public abstract Map getUserProperties(boolean includeInternal);
    
    public abstract Double getDoubleValue();
    
    public abstract Integer getIntValue();
    
    public abstract Long getLongValue();
    
    public abstract String getStringValue();
    
}
