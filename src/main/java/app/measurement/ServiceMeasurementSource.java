/*
 * Implements MeasurementSource on top of a zzhy service, sending most calls to the zzjq helper
 * taken once from service.zzp() in the constructor. User properties come back as a list of zzon
 * records and are copied into an ArrayMap keyed by each record's zza field, skipping null values.
 * The index-based zza(int) dispatches to the typed getters, using the same index-to-type mapping
 * as LegacyMeasurementSource. zzb(String) and zzc(String) go to service.zze() instead, stamped
 * with elapsedRealtime from service.zzb().
 */
package app.measurement;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzhy;
import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzon;

import java.util.List;
import java.util.Map;

public final class ServiceMeasurementSource extends MeasurementSource {
    
    public final zzhy service;
    
    public final zzjq eventHelper;
    
    public ServiceMeasurementSource(zzhy service) {
        Preconditions.checkNotNull(service);
        this.service = service;
        // Cached once here; the three-argument zza(String, String, Bundle) is the only method that
        // asks service.zzp() again.
        this.eventHelper = service.zzp();
    }
    
    @Override
    public final Boolean getBooleanValue() {
        return eventHelper.zzac();
    }
    
    @Override
    public final Map getUserProperties(boolean includeInternal) {
        List<zzon> userAttributes = eventHelper.zza(includeInternal);
        // Sized for the whole list even though records with null values are skipped below.
        Map map = new ArrayMap(userAttributes.size());
        for (zzon top : userAttributes) {
            Object value = top.zza();
            // Records whose zza() value is null are left out, so the map can be smaller than the
            // list; an empty list gives an empty map.
            if (value != null) {
                map.put(top.zza, value);
            }
        }
        return map;
    }
    
    @Override
    public final Double getDoubleValue() {
        return eventHelper.zzad();
    }
    
    @Override
    public final Integer getIntValue() {
        return eventHelper.zzae();
    }
    
    @Override
    public final Long getLongValue() {
        return eventHelper.zzaf();
    }
    
    @Override
    public final String getStringValue() {
        return eventHelper.zzak();
    }
    
    @Override
    public final int zza(String s) {
        // A static call on zzjq; the cached helper instance is not involved.
        return zzjq.zza(s);
    }
    
    @Override
    public final void zzb(String s) {
        zzhy service = this.service;
        // The time is read from service.zzb() at the moment of the call and passed along with the
        // string.
        service.zze().zza(s, service.zzb().elapsedRealtime());
    }
    
    @Override
    public final void zzc(String s) {
        zzhy service = this.service;
        service.zze().zzb(s, service.zzb().elapsedRealtime());
    }
    
    @Override
    public final long zzf() {
        return service.zzt().zzn();
    }
    
    @Override
    public final String zzg() {
        return eventHelper.zzag();
    }
    
    @Override
    public final String zzh() {
        return eventHelper.zzah();
    }
    
    @Override
    public final String zzi() {
        return eventHelper.zzai();
    }
    
    @Override
    public final String zzj() {
        // Returns the same zzag() value as zzg().
        return eventHelper.zzag();
    }
    
    @Override
    public final Object zza(int i) {
        // Index to getter: 0 string (zzak), 1 long (zzaf), 2 double (zzad), 3 int (zzae), 4
        // boolean (zzac), and any other index, negatives included, returns null. For example,
        // zza(3) returns zzae(), the same Integer as getIntValue().
        zzjq helper = this.eventHelper;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            return null;
                        }
                        return helper.zzac();
                    }
                    return helper.zzae();
                }
                return helper.zzad();
            }
            return helper.zzaf();
        }
        return helper.zzak();
    }
    
    @Override
    public final void zzb(String s, String s2, Bundle bundle) {
        eventHelper.zzb(s, s2, bundle);
    }
    
    @Override
    public final void zzb(zzjl listener) {
        eventHelper.zzb(listener);
    }
    
    @Override
    public final List zza(String s, String s2) {
        return eventHelper.zza(s, s2);
    }
    
    @Override
    public final Map zza(String s, String s2, boolean z) {
        return eventHelper.zza(s, s2, z);
    }
    
    @Override
    public final void zza(String s, String s2, Bundle bundle) {
        service.zzp().zza(s, s2, bundle);
    }
    
    @Override
    public final void zza(String s, String s2, Bundle bundle, long l) {
        eventHelper.zza(s, s2, bundle, l);
    }
    
    @Override
    public final void zza(zzjl listener) {
        eventHelper.zza(listener);
    }
    
    @Override
    public final void zza(Bundle bundle) {
        // The single-Bundle zza forwards to the helper's zzb, not its zza.
        eventHelper.zzb(bundle);
    }
    
    @Override
    public final void zza(zzjm handler) {
        eventHelper.zza(handler);
    }
}
