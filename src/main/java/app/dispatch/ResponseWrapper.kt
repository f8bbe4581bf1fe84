package app.dispatch

/** [ErrorHandler]'s request error path under the name these callers use. */
class ResponseWrapper(target: Any?, kind: Int) : ErrorHandler(target, kind) {

    constructor(kind: Int) : this(null, kind)
}
