/*
 * Wraps the model's access value in a ProofreadAccess.
 */
package com.elritix.data

import com.elritix.data.network.model.UserProofreadModel
import cc.ProofreadAccess

object CheckProofreadAccessMapper : (UserProofreadModel) -> ProofreadAccess by { ProofreadAccess(it.access) }
