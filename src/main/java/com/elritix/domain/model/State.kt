/*
 * Three plain constants, LOADING, SUCCESS and ERROR, with no data attached.
 */
package com.elritix.domain.model

enum class State {
    LOADING,
    SUCCESS,
    ERROR
}
