package lm

/** The emitter a Flowable.create source gets (RxJava's FlowableEmitter) under its short name. */
typealias f_2<T> = io.reactivex.FlowableEmitter<T>
