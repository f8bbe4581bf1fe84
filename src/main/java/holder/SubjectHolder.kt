package holder

import io.reactivex.subjects.Subject

/** Holds the subject that a screen's loading results are pushed into. */
class SubjectHolder(@JvmField val subject: Subject<Any?>)
