package scheduling

/** The emitter of a Flowable.create source (RxJava's FlowableEmitter). */
typealias Emitter<T> = io.reactivex.FlowableEmitter<T>
