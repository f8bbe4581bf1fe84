package net.lorrefen.freenovel.app.mine
