/*
 * Declares no fields, constructors or methods, so it carries no state.
 */
package net.lorrefen.freenovel.app.comment;

public final class EmptyCommentHolder {
}
