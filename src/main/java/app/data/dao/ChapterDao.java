package app.data.dao;

import androidx.activity.compose.c_2;
import androidx.room.a0_2;
import androidx.room.util.a_2;
import androidx.work.impl.model.b_2;
import androidx.work.impl.model.u_2;

import app.book.entity.BookEntity;

/**
 * Holds the database handle and a lock built with tag 7; each DAO here passes its own distinct
 * tag.
 */
public final class ChapterDao {

    public final a0_2 database;
    public final b_2 lock;

    public ChapterDao(a0_2 database) {
        this.database = database;
        this.lock = new b_2(7);
    }

    /**
     * Reads one chapter by id; the caller casts the untyped result, so it must be a BookEntity.
     */
    public final BookEntity loadChapter(int id) {
        return (BookEntity) a_2.o(this.database, true, false, new u_2(id, 3));
    }

    /**
     * Writes the entity through the same database handle used for reads.
     */
    public final void saveChapter(BookEntity bookEntity) {
        a_2.o(this.database, false, true, new c_2(25, this, bookEntity));
    }
}
