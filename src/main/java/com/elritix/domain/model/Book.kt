/*
 * Gives the domain layer the name Book for app.model.Book.
 */
package com.elritix.domain.model

typealias Book = app.model.Book
