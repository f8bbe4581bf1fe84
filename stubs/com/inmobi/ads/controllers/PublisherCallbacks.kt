package com.inmobi.ads.controllers

/** Stand-in for the InMobi SDK's publisher callback type (the SDK is not served): only named by net.lorrefen.freenovel.app.comment.dialog.ActionDispatcher. */
open class PublisherCallbacks
