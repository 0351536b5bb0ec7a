package guide

/**
 * The user-guide handler App registers in GuideCallback.client.
 */
class GuideClient
