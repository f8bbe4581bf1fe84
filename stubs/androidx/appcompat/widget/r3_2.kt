// Stand-in for an obfuscated crash-report housekeeping internal (no jar has it under this name):
// com.google.firebase.crashlytics.internal.common.v_2 (kind 0) only checks a task's owner is one.
package androidx.appcompat.widget

class r3_2
