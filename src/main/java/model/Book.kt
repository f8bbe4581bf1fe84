/*
 * Lets code in package model use app.model.Book by the name Book.
 */
package model

typealias Book = app.model.Book
