package badge

/** The badge a menu action provider holds (`BadgeActionProvider.badgeInfo`); the files read no member of it. */
class BadgeInfo
