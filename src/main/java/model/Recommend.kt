/*
 * Lets code in package model use app.model.Recommend by the name Recommend.
 */
package model

typealias Recommend = app.model.Recommend
