/*
 * Names four actions: refresh, back, forward and report.
 */
package net.lorrefen.freenovel.app.web

enum class Action {
    REFRESH, BACK, FORWARD, REPORT
}
