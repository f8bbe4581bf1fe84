/*
 * Callback with one method taking an int index and a String.
 */
package net.lorrefen.freenovel.widgets;

public interface TextSwitchListener {
    void onTextSwitch(int index, String text);
}
