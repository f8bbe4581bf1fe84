/*
 * Lets code in package model use app.model.Comment by the name Comment.
 */
package model

typealias Comment = app.model.Comment
