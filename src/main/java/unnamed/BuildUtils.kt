package unnamed

/**
 * Facts about the running build and device.
 */
class BuildUtils
