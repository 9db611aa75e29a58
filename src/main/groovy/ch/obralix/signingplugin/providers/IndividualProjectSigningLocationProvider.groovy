/*
 * Reads signing credentials from android_signing.properties in a folder named directly by the
 * EXTERNAL_PROJECT_FOLDER_PATH project property. Unlike the external folder provider, it adds no
 * root project subfolder, so each project points at its own folder. The parsed file and the folder
 * path go to the shared loader, and the credential list is returned with this provider's source
 * label.
 */
package ch.obralix.signingplugin.providers

import ch.obralix.signingplugin.models.CredentialConfig
import ch.obralix.signingplugin.models.SigningCredential

import org.gradle.api.Project

class IndividualProjectSigningLocationProvider extends FolderBasedProvider {

    public static final String EXTERNAL_PROJECT_FOLDER_PATH = "EXTERNAL_PROJECT_FOLDER_PATH"

    IndividualProjectSigningLocationProvider(Project project) {
        super(project)
    }

    @Override
    CredentialConfig readSigningConfigs(List<SigningCredential> signingCredentials) {
        this.logStartRead()

        if (project.hasProperty(EXTERNAL_PROJECT_FOLDER_PATH)) {
            String folderPath = project.property(EXTERNAL_PROJECT_FOLDER_PATH) as String
            // For EXTERNAL_PROJECT_FOLDER_PATH=/keys/app, this resolves to
            // /keys/app/android_signing.properties.
            File signingConfigFile = new File(folderPath, DEFAULT_SIGNING_CONFIG_FILE_NAME)

            // A missing file is skipped without error, leaving the credentials as they were passed
            // in.
            if (signingConfigFile.exists()) {
                Properties properties = loadPropertiesFromFile(signingConfigFile)
                loadCredentialsFromProperties(properties, signingCredentials, folderPath)
            }
        }

        return new CredentialConfig(getSource(), signingCredentials)
    }

    @Override
    void logHintForProvider() {
        project.logger.info("SigningPlugin: ...There was no property EXTERNAL_PROJECT_FOLDER_PATH found which " +
                "points to a folder containing a android_signing.properties with all the required credentials. " +
                "Add the property EXTERNAL_PROJECT_FOLDER_PATH to your gradle.properties file")
    }

    @Override
    String getSource() {
        return "individual project signing location"
    }

}
