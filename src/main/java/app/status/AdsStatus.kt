package app.status

/**
 * ENABLED means the ad-free subscription is active.
 */
enum class AdsStatus { ENABLED, DISABLED }
