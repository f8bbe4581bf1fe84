package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Keeps the reader's catalog drawer from being swiped open over the pages: it can be dragged
 * only while open, and is locked closed again once it closes.
 */
class ReaderDrawerListener(private val fragment: ReaderFragmentNew) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        fragment.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    override fun onDrawerClosed(drawerView: View) {
        fragment.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }
}
