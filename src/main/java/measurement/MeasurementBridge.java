/*
 * Adapts a zzdy to the zzlb interface by forwarding each call to the wrapped delegate and
 * returning its result unchanged, with no state beyond that reference. Most methods keep the same
 * name and arguments on both sides, but the five no-argument getters are shifted: zzf calls the
 * delegate's zza(), and zzg, zzh, zzi and zzj call zzf(), zzg(), zzh() and zzi() in turn.
 */
package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdy;
import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzlb;

import java.util.List;
import java.util.Map;

public final class MeasurementBridge implements zzlb {

   /**
    * The delegate is stored without a null check, so a null here fails only later, with a
    * NullPointerException on the first forwarded call.
    */
   public MeasurementBridge(zzdy delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int zza(String name) {
        return this.delegate.zza(name);
    }

    @Override
    public final void zzb(String name) {
        this.delegate.zzb(name);
    }

    @Override
    public final void zzc(String name) {
        this.delegate.zzc(name);
    }

    @Override
    public final long zzf() {
        return this.delegate.zza();
    }

    @Override
    public final String zzg() {
        return this.delegate.zzf();
    }

    @Override
    public final String zzh() {
        return this.delegate.zzg();
    }

    @Override
    public final String zzi() {
        return this.delegate.zzh();
    }

    @Override
    public final String zzj() {
        return this.delegate.zzi();
    }

    @Override
    public final Object zza(int index) {
        return this.delegate.zza(index);
    }

    @Override
    public final void zzb(String origin, String name, Bundle params) {
        this.delegate.zzb(origin, name, params);
    }

    @Override
    public final List zza(String origin, String name) {
        return this.delegate.zza(origin, name);
    }

    @Override
    public final void zzb(zzjl listener) {
        this.delegate.zzb(listener);
    }

    @Override
    public final Map zza(String origin, String name, boolean flag) {
        return this.delegate.zza(origin, name, flag);
    }

    @Override
    public final void zza(String origin, String name, Bundle params) {
        this.delegate.zza(origin, name, params);
    }

    @Override
    public final void zza(String origin, String name, Bundle params, long timestamp) {
        this.delegate.zza(origin, name, params, timestamp);
    }

    @Override
    public final void zza(zzjl listener) {
        this.delegate.zza(listener);
    }

    @Override
    public final void zza(Bundle bundle) {
        this.delegate.zza(bundle);
    }

    @Override
    public final void zza(zzjm interceptor) {
        this.delegate.zza(interceptor);
    }

   
   /**
    * Set once by the constructor and read by every method, so all behaviour lives in this object.
    */
   public final zzdy delegate;
}
