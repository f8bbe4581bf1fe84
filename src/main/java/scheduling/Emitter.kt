package scheduling

/** The emitter of a Flowable.create source (RxJava's FlowableEmitter); other name: lm.f_2. */
typealias Emitter<T> = io.reactivex.FlowableEmitter<T>
