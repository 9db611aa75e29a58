package ch.obralix

/**
 * Signing configuration: signing dir path and list of signing configurations (envs).
 */
class SigningPluginConfig {

    /**
     * Path to the signing root project.
     */
    String signingProjectRoot

    /**
     * List of build environments that need signing.
     */
    List<String> signingEnvs = []

    /**
     * Sub-directory with jks and other signing files.
     */
    String defaultSubPath = 'certs/android_keystore'

    /**
     * File name with signing credentials.
     */
    String defaultCredentialsFileName = 'release_signing.properties'

}
