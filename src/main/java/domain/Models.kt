/*
 * Only aliases, with no wrapping, so each domain name is the same class at runtime as the one it
 * names. MessageResult and EmailCodeResult both name cc.EmailCodeResult, and UserInfo names
 * app.model.UserProfile, so a change to either target changes these aliases too.
 */
package domain

// The domain models are the app's models under their domain-layer names.
typealias Book = app.model.Book
typealias BookExtension = app.model.BookExtension
typealias Chapter = app.model.Chapter
typealias Pagination = app.model.Pagination
typealias PopupAct = app.model.PopupAct
typealias PrivilegeInfo = app.model.PrivilegeInfo
typealias ReadLogItem = app.model.ReadLogItem
typealias Recommend = app.model.Recommend
typealias SearchBook = app.model.SearchBook
typealias RewardTopThreeItem = app.model.RewardTopThreeItem
typealias MotionMenu = app.model.MotionMenu
typealias BindDevice = app.model.BindDevice
typealias Image = com.elritix.domain.model.Image
typealias MessageResult = cc.EmailCodeResult
typealias EmailCodeResult = cc.EmailCodeResult
typealias UserInfo = app.model.UserProfile
