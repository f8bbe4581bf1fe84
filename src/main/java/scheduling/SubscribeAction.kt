package scheduling

/** A Flowable.create source (RxJava's FlowableOnSubscribe), as lm.e_2.b takes it. */
typealias SubscribeAction<T> = io.reactivex.FlowableOnSubscribe<T>
