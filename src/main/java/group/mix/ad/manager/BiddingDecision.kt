/*
 * Holds a source ad type together with a list of candidate ad types.
 */
package group.mix.ad.manager

data class BiddingDecision(
    val sourceAdType: String,
    val candidateAdTypes: List<String>
)
