/*
 * Reads signing credentials straight from the Gradle project's own properties, with no file of its
 * own. The whole property map goes to the shared loader, and the credential list is returned
 * wrapped with the gradle properties source label.
 */
package ch.obralix.signingplugin.providers

import ch.obralix.signingplugin.models.CredentialConfig
import ch.obralix.signingplugin.models.SigningCredential

import org.gradle.api.Project

class GradlePropertiesCredentialsProvider extends SigningCredentialProvider {

    GradlePropertiesCredentialsProvider(Project project) {
        super(project)
    }

    @Override
    CredentialConfig readSigningConfigs(List<SigningCredential> signingCredentials) {
        this.logStartRead()

        // project.properties includes values from gradle.properties files and -P flags. No folder
        // path is passed here, unlike the folder-based providers.
        loadCredentialsFromProperties(project.properties, signingCredentials)

        return new CredentialConfig(getSource(), signingCredentials)
    }

    @Override
    void logHintForProvider() {
        project.logger.info("SigningPlugin: ...There were no properties in the project found (e.g. KEYSTORE_NAME). " +
                "You could add the required properties to a gradle properties file and apply it to the build script.")
    }

    @Override
    String getSource() {
        return "gradle properties"
    }

}
