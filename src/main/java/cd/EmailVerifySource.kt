package cd

// The completable step a flatMap returns (a verification, a refresh or a delete) before the chain goes on.
typealias EmailVerifySource = io.reactivex.CompletableSource
