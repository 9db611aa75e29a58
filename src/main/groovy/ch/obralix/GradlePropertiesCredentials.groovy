/*
 * Fills each signing credential set from Gradle project properties, looking every field up under
 * the set's prefix. For each field it reads the dedicated key, such as prefix plus KEYSTORE_PATH,
 * when that property exists. Otherwise it falls back to the matching plain name shared with
 * SigningCredentialsApplier, and if neither exists the field keeps its earlier value. Sets that
 * end up invalid are reset to empty, and the result tells whether any set was valid.
 */
package ch.obralix

import org.gradle.api.Project

// extract signing information from project properties
class GradlePropertiesCredentials extends SigningCredentialProvider {
    private static final String KEYSTORE_PATH = 'KEYSTORE_PATH'

    GradlePropertiesCredentials(Project project, SigningPluginConfig config) {
        super (project, config)
    }

    boolean applyCredentials(List<Creds> creds) {
        project.logger.lifecycle('Looking for Signing Credentials in gradle properties...')
        Boolean anyValid = false
        creds.each {
            // Keys are built by plain concatenation, so a set with prefix 'PROD_' looks up
            // 'PROD_KEYSTORE_PATH' and then 'PROD_storeFilePath'; the empty-prefix set uses the
            // bare names.
            if (project.hasProperty(it.prefix+GradlePropertiesCredentials.KEYSTORE_PATH))
                it.keyStoreFilePath = project.properties[it.prefix+GradlePropertiesCredentials.KEYSTORE_PATH]
            else if (project.hasProperty(it.prefix+SigningCredentialsApplier.PROPERTY_NAME_STORE_FILE_PATH))
                it.keyStoreFilePath = project.properties[it.prefix+SigningCredentialsApplier.PROPERTY_NAME_STORE_FILE_PATH]
            if (project.hasProperty(it.prefix+Creds.KEY_KEY_ALIAS))
                it.keyAlias = project.properties[it.prefix+Creds.KEY_KEY_ALIAS]
            else if (project.hasProperty(it.prefix+SigningCredentialsApplier.PROPERTY_NAME_KEY_ALIAS))
                it.keyAlias = project.properties[it.prefix+SigningCredentialsApplier.PROPERTY_NAME_KEY_ALIAS]
            if (project.hasProperty(it.prefix+Creds.KEY_KEY_PW))
                it.keyPassword = project.properties[it.prefix+Creds.KEY_KEY_PW]
            else if (project.hasProperty(it.prefix+SigningCredentialsApplier.PROPERTY_NAME_KEY_PASSWORD))
                it.keyPassword = project.properties[it.prefix+SigningCredentialsApplier.PROPERTY_NAME_KEY_PASSWORD]
            if (project.hasProperty(it.prefix+Creds.KEY_KEYSTORE_PW))
                it.storePassword = project.properties[it.prefix+Creds.KEY_KEYSTORE_PW]
            else if (project.hasProperty(it.prefix+SigningCredentialsApplier.PROPERTY_NAME_STORE_PASSWORD))
                it.storePassword = project.properties[it.prefix+SigningCredentialsApplier.PROPERTY_NAME_STORE_PASSWORD]

            // Returning from the closure only ends this iteration, so every set in the list is
            // still checked.
            if (it.isValid()) {
                anyValid = true
                return true
            }
            return it.resetToEmpty()
        }
        if (anyValid)
            project.logger.lifecycle('Found Signing Credentials in gradle properties')
        else
            project.logger.lifecycle('Found NO Signing Credentials in gradle properties')

        return anyValid
    }
}
