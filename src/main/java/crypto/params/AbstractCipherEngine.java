/*
 * Abstract base implementing b_2 without declaring any members of its own.
 */
package crypto.params;

public abstract class AbstractCipherEngine implements org.spongycastle.crypto.b_2 {
}
