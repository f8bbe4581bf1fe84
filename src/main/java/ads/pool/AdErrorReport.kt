/*
 * Carries an ad error report; desc and msg are taken but never stored.
 */
package ads.pool

public class AdErrorReport public constructor(public val errorCode: Int, desc: String, msg: String, public val page: String, public val enabled: Boolean, public val retryCount: Int) {
}
