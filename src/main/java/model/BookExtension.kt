/*
 * Lets package model refer to app.model.BookExtension by the short name BookExtension.
 */
package model

typealias BookExtension = app.model.BookExtension
