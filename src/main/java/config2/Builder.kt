package config2

/**
 * Builds the shared network setup (NetworkConfig).
 */
class Builder {
    fun build(): NetworkConfig = NetworkConfig(NetworkConfig.Builder())
}
