package net.lorrefen.freenovel.app.main

/** The main screens' shared mapper under the name the profile and mission screens use. */
typealias MainFunctions = MainActionMapper
