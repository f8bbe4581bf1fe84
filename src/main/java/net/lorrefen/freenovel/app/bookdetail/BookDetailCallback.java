package net.lorrefen.freenovel.app.bookdetail;

/**
 * Told the score (whole stars) the user picked on the score view.
 */
public interface BookDetailCallback {
    void scoreChanged(int score);
}
