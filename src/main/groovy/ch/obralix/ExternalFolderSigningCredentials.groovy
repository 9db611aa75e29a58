/*
 * Finds signing credentials in a folder outside the project, named by the Gradle property
 * EXTERNAL_FOLDER_PATH, and copies them into each supplied Creds entry. applyCredentials checks in
 * order that the property, the configured signingProjectRoot, the root folder, the default sub
 * folder and the credentials properties file exist, logging an error and returning false at the
 * first gap. It then loads that file and, for each entry, reads four values under keys built from
 * the entry's prefix. The result is true when at least one entry reports itself valid afterwards.
 */
package ch.obralix

import java.nio.file.Path
import java.nio.file.Paths

import org.gradle.api.Project

/**
 * Credential source that gets its base folder from a project property; project and
 * signingPluginConfig come from SigningCredentialProvider.
 */
class ExternalFolderSigningCredentials extends SigningCredentialProvider {
    /**
     * Name of the project property holding the external base folder.
     */
    static final String EXTERNAL_FOLDER_PATH = 'EXTERNAL_FOLDER_PATH'

    ExternalFolderSigningCredentials(Project project, SigningPluginConfig signingPluginConfig) {
        super(project, signingPluginConfig)
    }

    /**
     * Fills the given entries in place and returns false either on any missing setup step or when
     * no entry ends up valid.
     */
    @Override
    boolean applyCredentials(List<Creds> creds) {
        //is there an external folder specified?
        project.logger.lifecycle('Looking for Signing Credentials in external folder...')

        // Checked first, so a missing property is reported before a missing signingProjectRoot.
        if (!project.hasProperty(EXTERNAL_FOLDER_PATH)) {
            project.logger.error("Path to external folder not found! Add ${EXTERNAL_FOLDER_PATH}=... to your global or local gradle.properties file")
            return false
        }

        if (signingPluginConfig.signingProjectRoot == null) {
            project.logger.error("External Folder path found, but signingProjectRoot is missing in your build.gradle file. Add project.ext.signingProjectRoot = 'Project root folder pointing to signing credentials folder structure' to your build file")
            return false
        }
        //the project folder exists?
        Path projectRoot = Paths.get(project.properties[EXTERNAL_FOLDER_PATH] as String, signingPluginConfig.signingProjectRoot)
        // The root joins the external folder with signingProjectRoot, so /keys with myapp gives
        // /keys/myapp.
        if (!projectRoot.toFile().exists()) {
            project.logger.error("Folder does not exist: $projectRoot")
            return false
        }
        //default sub path exists?
        Path subPath = projectRoot.resolve(signingPluginConfig.defaultSubPath)
        // This sub folder is also the base that keystore file names are resolved against below.
        if (!subPath.toFile().exists()) {
            project.logger.error("Expected folder structure in root folder does not exist. Please add folders: ${signingPluginConfig.defaultSubPath}")
            return false
        }
        //release credentials properties file exists?
        Path releaseCredentialsPropertiesPath = subPath.resolve(signingPluginConfig.defaultCredentialsFileName)
        if (!releaseCredentialsPropertiesPath.toFile().exists()) {
            project.logger.error("Expecting a properties file with name ${signingPluginConfig.defaultCredentialsFileName} in external folder, but was not found!")
            return false
        }
        //reading relevant props from the external properties file
        Properties credentialsProperties = new Properties()
        releaseCredentialsPropertiesPath.toFile().withInputStream { credentialsProperties.load(it) }

        project.logger.lifecycle('Found properties in external folder, now validating credentials...')

        //validate completeness
        List<String> errors = []
        // Each entry reads its keys as prefix plus a Creds key constant, so entries with different
        // prefixes can share one file.
        creds.each {
            String prefixedKeyStoreFileNameKey = it.prefix + Creds.KEYSTORE_NAME
            String fileName = credentialsProperties[prefixedKeyStoreFileNameKey] as String
            // The stored name is relative to the sub folder, so a value of app.jks becomes the
            // full path of subPath/app.jks.
            if (fileName != null) {
                //file name and path
                boolean isPathValid = it.setKeyStoreFilePath(subPath.resolve(fileName).toString())
                if (!isPathValid) {
                    errors.add('Cannot read KeyStoreFile')
                }
            } else {
                errors.add("Key $prefixedKeyStoreFileNameKey in ${signingPluginConfig.defaultCredentialsFileName} not found")
            }

            //store password
            String prefixedStorePasswordKey = it.prefix + Creds.KEY_KEYSTORE_PW
            String storePW = credentialsProperties[prefixedStorePasswordKey] as String
            // A missing key leaves the entry's field untouched and only records a message, so the
            // remaining keys are still read.
            if (storePW != null) {
                it.storePassword = storePW
            } else {
                errors.add("Key $prefixedStorePasswordKey in ${signingPluginConfig.defaultCredentialsFileName} not found")
            }

            //key alias
            String prefixedKeyAliasKey = it.prefix + Creds.KEY_KEY_ALIAS
            String keyAlias = credentialsProperties[prefixedKeyAliasKey] as String
            if (keyAlias != null) {
                it.keyAlias = keyAlias
            } else {
                errors.add("Key $prefixedKeyAliasKey in ${signingPluginConfig.defaultCredentialsFileName} not found")
            }

            //key password
            String prefixedKeyPW = it.prefix + Creds.KEY_KEY_PW
            String keyPW = credentialsProperties[prefixedKeyPW] as String
            if (keyPW != null) {
                it.keyPassword = keyPW
            } else {
                errors.add("Key $prefixedKeyPW in ${signingPluginConfig.defaultCredentialsFileName} not found")
            }
        }

        //if either release or debug creds are set without errors, we consider it as found credentials
        Boolean anyValid = false
        // Any single valid entry is enough; an empty creds list leaves this false.
        creds.each {
            if (it.valid) {
                anyValid = true
            }
        }


        if (anyValid) {
            project.logger.lifecycle('Found Signing Credentials in external folder')
        } else {
            project.logger.lifecycle('Found NO Signing Credentials in external folder')
        }

        return anyValid

    }
}
