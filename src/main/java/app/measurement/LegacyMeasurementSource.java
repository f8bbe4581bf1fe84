/*
 * Adapts a zzlb delegate to the MeasurementSource API by forwarding every call to it. Each typed
 * getter reads one slot of the delegate's index-based zza(int) lookup and casts it: 0 string, 1
 * long, 2 double, 3 int, 4 boolean. getUserProperties uses the three-argument zza with both string
 * arguments null. The remaining zz-named members pass their arguments through unchanged and return
 * whatever the delegate returns.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzlb;

import java.util.List;
import java.util.Map;

public final class LegacyMeasurementSource extends MeasurementSource {
    
    public final zzlb delegate;
    
    /**
     * Preconditions.checkNotNull throws on a null delegate, so no forwarding method needs its own
     * null check.
     */
    public LegacyMeasurementSource(zzlb delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }
    
    @Override
    public final Boolean getBooleanValue() {
        
        // Slot 4 of zza(int) is the Boolean value; the cast throws ClassCastException if the
        // delegate returns another type there, and null passes through.
        return (Boolean) delegate.zza(4);
    }
    
    @Override
    public final Map getUserProperties(boolean includeInternal) {
        // Only includeInternal varies here; both string arguments of the three-argument zza are
        // passed as null.
        return delegate.zza(null, null, includeInternal);
    }
    
    @Override
    public final Double getDoubleValue() {
        return (Double) delegate.zza(2);
    }
    
    @Override
    public final Integer getIntValue() {
        return (Integer) delegate.zza(3);
    }
    
    @Override
    public final Long getLongValue() {
        return (Long) delegate.zza(1);
    }
    
    @Override
    public final String getStringValue() {
        return (String) delegate.zza(0);
    }
    
    @Override
    public final int zza(String s) {
        return delegate.zza(s);
    }
    
    @Override
    public final void zzb(String s) {
        delegate.zzb(s);
    }
    
    @Override
    public final void zzc(String s) {
        delegate.zzc(s);
    }
    
    @Override
    public final long zzf() {
        return delegate.zzf();
    }
    
    @Override
    public final String zzg() {
        return delegate.zzg();
    }
    
    @Override
    public final String zzh() {
        return delegate.zzh();
    }
    
    @Override
    public final String zzi() {
        return delegate.zzi();
    }
    
    @Override
    public final String zzj() {
        return delegate.zzj();
    }
    
    /**
     * The typed getters above are casts of this same lookup, so it must keep the same
     * index-to-type mapping.
     */
    @Override
    public final Object zza(int i) {
        return delegate.zza(i);
    }
    
    @Override
    public final void zzb(String s, String s2, Bundle bundle) {
        delegate.zzb(s, s2, bundle);
    }
    
    @Override
    public final List zza(String s, String s2) {
        return delegate.zza(s, s2);
    }
    
    @Override
    public final void zzb(zzjl listener) {
        delegate.zzb(listener);
    }
    
    @Override
    public final Map zza(String s, String s2, boolean z) {
        return delegate.zza(s, s2, z);
    }
    
    @Override
    public final void zza(String s, String s2, Bundle bundle) {
        delegate.zza(s, s2, bundle);
    }
    
    @Override
    public final void zza(String s, String s2, Bundle bundle, long l) {
        delegate.zza(s, s2, bundle, l);
    }
    
    @Override
    public final void zza(zzjl listener) {
        delegate.zza(listener);
    }
    
    @Override
    public final void zza(Bundle bundle) {
        delegate.zza(bundle);
    }
    
    @Override
    public final void zza(zzjm handler) {
        delegate.zza(handler);
    }
}
