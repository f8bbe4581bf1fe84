/*
 * Final class with no fields or methods; it holds no state.
 */
package net.lorrefen.freenovel.app.ranking;

public final class RankingPlaceholder {
}
