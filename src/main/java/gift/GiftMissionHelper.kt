package gift

/** The reader's gift missions: helpers.GiftMissionHelper under the name the reader's exit uses. */
typealias GiftMissionHelper = helpers.GiftMissionHelper
