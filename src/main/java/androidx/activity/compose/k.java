/*
 * Abstract base for no-arg functions that adds nothing to NoArgFunction.
 */
package androidx.activity.compose;

import functions.NoArgFunction;

public abstract class k implements NoArgFunction {
}
