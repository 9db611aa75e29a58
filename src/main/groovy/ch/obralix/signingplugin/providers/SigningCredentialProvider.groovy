/*
 * Base for the credential sources the resolver asks in turn. Each source reads its properties and
 * fills the four items of every signing credential from them under the items' property keys, so a
 * key the source lacks leaves that item empty and values of two sources never mix.
 */
package ch.obralix.signingplugin.providers

import ch.obralix.signingplugin.models.CredentialConfig
import ch.obralix.signingplugin.models.CredentialItem
import ch.obralix.signingplugin.models.SigningCredential

import org.gradle.api.Project

abstract class SigningCredentialProvider {

    protected final Project project

    SigningCredentialProvider(Project project) {
        this.project = project
    }

    abstract CredentialConfig readSigningConfigs(List<SigningCredential> signingCredentials)

    abstract void logHintForProvider()

    abstract String getSource()

    protected void logStartRead() {
        project.logger.info("SigningPlugin: Reading signing credentials from ${getSource()}...")
    }

    /**
     * With a basePath, the keystore name is resolved against that folder; without one, it stays
     * as given.
     */
    protected static void loadCredentialsFromProperties(Map properties, List<SigningCredential> signingCredentials, String basePath = null) {
        signingCredentials.each {
            String keyStoreName = readValue(properties, it.keyStoreFilePath)
            if (basePath != null && !keyStoreName.isEmpty()) {
                keyStoreName = new File(basePath, keyStoreName).path
            }
            it.keyStoreFilePath.setPropertyValue(keyStoreName)
            it.storePassword.setPropertyValue(readValue(properties, it.storePassword))
            it.keyAlias.setPropertyValue(readValue(properties, it.keyAlias))
            it.keyPassword.setPropertyValue(readValue(properties, it.keyPassword))
        }
    }

    private static String readValue(Map properties, CredentialItem credentialItem) {
        Object value = properties[credentialItem.getPropertyKey()]
        value == null ? '' : value as String
    }
}
