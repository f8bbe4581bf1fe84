/*
 * Exposes cc.EmailCodeResult in package model under the name MessageResult.
 */
package model

typealias MessageResult = cc.EmailCodeResult
