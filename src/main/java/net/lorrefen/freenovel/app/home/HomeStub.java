/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package net.lorrefen.freenovel.app.home;

public final class HomeStub {}
