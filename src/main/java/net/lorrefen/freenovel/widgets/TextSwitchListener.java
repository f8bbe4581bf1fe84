package net.lorrefen.freenovel.widgets;

/**
 * Has no methods, so implementing it adds no behaviour.
 */
public interface TextSwitchListener {
}
