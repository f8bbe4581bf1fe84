/*
 * Immutable wrapper for one boolean flag; equality, hash and text form depend only on that flag,
 * so all true instances are equal and interchangeable as map keys, and so are all false ones.
 */
package app.model;

public final class BookAudioSupport {

    public final boolean support;

    public BookAudioSupport(boolean support) {
        this.support = support;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BookAudioSupport)) return false;
        BookAudioSupport other = (BookAudioSupport) o;
            if (this.support != other.support) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int $r = Boolean.hashCode(support);
        return $r;
    }

    @Override
    public final String toString() {
        return (new StringBuilder("BookAudioSupport(support=")).append(support).append(")").toString();
    }
}
