package action

/** An action kept to run later (DelegateSupplier 14 runs it when its lazy value is first read). */
fun interface PendingAction {
    operator fun invoke(): Any?
}
