package model

/** The server's answer to a posted feedback reply (its code and text), MessageInfo, under the name the reply step uses. */
typealias Message = app.model.MessageInfo
