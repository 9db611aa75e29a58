/*
 * Copies a resolved credential configuration into the Gradle project as extra properties, after
 * logging its summary at lifecycle level. Each signing credential contributes four items: keystore
 * path, store password, key alias and key password, each set under its own property name.
 */
package ch.obralix.signingplugin

import ch.obralix.signingplugin.config.SigningPluginConfig
import ch.obralix.signingplugin.models.CredentialConfig
import ch.obralix.signingplugin.models.CredentialItem
import org.gradle.api.Project

class SigningCredentialsApplier {

    private final Project project

    private final SigningPluginConfig signingPluginConfig

    SigningCredentialsApplier(Project project, SigningPluginConfig signingPluginConfig) {
        this.signingPluginConfig = signingPluginConfig
        this.project = project
    }

    void applyCredentialConfig(CredentialConfig credentialConfig) {
        // Loggt das Ergebnis der aufgeloesten Konfiguration.
        project.logger.lifecycle(credentialConfig.getLoggingString())

        // Fuegt die 4 ProjectProperties entweder aus einem empty oder einem RealValues hinzu
        credentialConfig.getSigningCredentials().each {
            applyCredentialItem(it.keyStoreFilePath)
            applyCredentialItem(it.storePassword)
            applyCredentialItem(it.keyAlias)
            applyCredentialItem(it.keyPassword)
        }
    }

    private void applyCredentialItem(CredentialItem credentialItem) {
        String key = credentialItem.getProjectPropertyName()
        String value = credentialItem.getPropertyValue()
        // Sets the extra property on the project so later build script code can read it by that
        // name; an existing property with the same name is overwritten.
        project.ext.set(key, value)
    }
}
