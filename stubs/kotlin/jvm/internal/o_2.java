// Stand-in for an obfuscated Kotlin reflection internal (no jar has it): only what
// com.unity3d.ads.core.data.datasource.SwitchingProvider (kind 25) reads, the wrapped callable [a]
// whose Java declaration it looks up; there is none.
package kotlin.jvm.internal;

public final class o_2 {
    public final Callable a = new Callable();

    public static final class Callable {
        public Object findJavaDeclaration() {
            return null;
        }
    }
}
