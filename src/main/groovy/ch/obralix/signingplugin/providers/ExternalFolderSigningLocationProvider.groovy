/*
 * Reads signing credentials from a properties file kept under a shared external folder, in a
 * subfolder named after the Gradle root project. The EXTERNAL_FOLDER_PATH project property gives
 * the folder. FolderBasedProvider supplies the file name and the file loading. The parsed values
 * go, with the subfolder path, to the shared loadCredentialsFromProperties, and the same
 * credential list is wrapped with this provider's source label whatever was found.
 */
package ch.obralix.signingplugin.providers

import ch.obralix.signingplugin.models.CredentialConfig
import ch.obralix.signingplugin.models.SigningCredential

import org.gradle.api.Project

class ExternalFolderSigningLocationProvider extends FolderBasedProvider {

    public static final String EXTERNAL_FOLDER_PATH = "EXTERNAL_FOLDER_PATH"

    ExternalFolderSigningLocationProvider(Project project) {
        super(project)
    }

    @Override
    CredentialConfig readSigningConfigs(List<SigningCredential> signingCredentials) {
        this.logStartRead()

        if (project.hasProperty(EXTERNAL_FOLDER_PATH)) {
            String folderPath = project.property(EXTERNAL_FOLDER_PATH) as String
            String projectName = project.rootProject.name
            // the signing folder is named after the root project inside the external folder
            String basePath = new File(folderPath, projectName).absolutePath
            // For EXTERNAL_FOLDER_PATH=/secrets and root project app, this is
            // /secrets/app/android_signing.properties.
            File signingConfigFile = new File(basePath, DEFAULT_SIGNING_CONFIG_FILE_NAME)

            if (signingConfigFile.exists()) {
                Properties properties = loadPropertiesFromFile(signingConfigFile)
                loadCredentialsFromProperties(properties, signingCredentials, basePath)
            }
        }

        // Without the property or the file nothing is loaded, and the list comes back as it was
        // passed in.
        return new CredentialConfig(getSource(), signingCredentials)
    }

    @Override
    void logHintForProvider() {
        project.logger.info("SigningPlugin: ...There was no property EXTERNAL_FOLDER_PATH found which points to " +
                "a root folder, containing a folder with the same name as the rootProject defined in the " +
                "settings.gradle file. Add such a property to the gradle.properties file or to .gradle/gradle.properties " +
                "in your home directory.")
    }

    @Override
    String getSource() {
        return "external folder"
    }

}
