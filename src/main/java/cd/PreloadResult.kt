package cd

// What the reader's prepare step (net.lorrefen.freenovel.app.reader.PreparePrepare5) returns.
class PreloadResult
