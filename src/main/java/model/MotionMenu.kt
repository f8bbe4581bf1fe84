package model

// A menu entry that the server sends for the Mine tab.
typealias MotionMenu = app.model.MotionMenu
