package inject

/** Play Core app-update's provider of an instance (zza() gives it), under the short name ObjectHolder uses. */
typealias InstanceProvider = com.google.android.play.core.appupdate.internal.zzaf
