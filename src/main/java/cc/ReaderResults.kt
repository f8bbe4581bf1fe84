package cc

// Results that the reader's rx callbacks (net.lorrefen.freenovel.app.reader) receive; none of
// them reads a member.
class ChapterResponse
class CatalogItem
class SubscribeIdsResult
class SubscribeInfo
class ProofreadAccess(val access: Boolean)
class BookFreeInfo
