package app.future

/** A worker's pending result. */
typealias ResultFuture = com.google.common.util.concurrent.ListenableFuture<androidx.work.ListenableWorker.Result>
