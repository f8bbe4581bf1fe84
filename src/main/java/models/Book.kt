/*
 * Lets code in package models use app.model.Book by the name Book.
 */
package models

typealias Book = app.model.Book
