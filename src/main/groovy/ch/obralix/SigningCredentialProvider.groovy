/*
 * Base for credential sources: holds the project and plugin config, while subclasses fill a shared
 * list of credential sets.
 */
package ch.obralix

import org.gradle.api.Project

abstract class SigningCredentialProvider {
    protected final Project project
    protected final SigningPluginConfig signingPluginConfig

    SigningCredentialProvider(Project project, SigningPluginConfig signingPluginConfig) {
        this.project = project
        this.signingPluginConfig = signingPluginConfig
    }

    protected static boolean isPathValid(String filePath) {
        // Only existence is checked, so a directory path also passes.
        File file = new File(filePath)
        return file.exists()
    }

    abstract boolean applyCredentials(List<Creds> creds) // true if at least one set of credentials is applied and valid
}
