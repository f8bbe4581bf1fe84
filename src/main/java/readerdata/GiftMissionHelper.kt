package readerdata

/** The reader's gift missions: helpers.GiftMissionHelper under the name the chapter-end page uses. */
typealias GiftMissionHelper = helpers.GiftMissionHelper
