/*
 * Shared base for providers that read android_signing.properties from a folder. It supplies the
 * file name constant and a loader that turns such a file into Properties.
 */
package ch.obralix.signingplugin.providers

import org.gradle.api.Project

abstract class FolderBasedProvider extends SigningCredentialProvider {

    public static final String DEFAULT_SIGNING_CONFIG_FILE_NAME = 'android_signing.properties'

    FolderBasedProvider(Project project) {
        super(project)
    }

    /**
     * Callers check that the file exists first, because FileInputStream throws when it cannot open
     * the file.
     */
    protected static Properties loadPropertiesFromFile(File propertiesFile) {
        Properties credentialsProperties = new Properties()
        propertiesFile.withInputStream { credentialsProperties.load(it) }
        return credentialsProperties
    }

}
